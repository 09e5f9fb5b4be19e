// Stand-in for Minecraft 1.21.1's Player (intermediary class_1657): a named living entity that records the messages
// it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    // Stand-in: the chat and action-bar messages received, in order.
    public final List<class_2561> chatMessages = new ArrayList<>();
    public final List<class_2561> actionBarMessages = new ArrayList<>();
    // Stand-in: the stacks given that did not go to the main hand.
    public final List<class_1799> inventory = new ArrayList<>();
    // Stand-in: the permission level (4 for an operator).
    public int permissionLevel;
    private final String name;

    public class_1657(class_1937 level, String name) {
        super(class_1299.field_6097, level);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    // displayClientMessage
    public void method_7353(class_2561 message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    // sendSystemMessage
    public void method_43496(class_2561 message) {
        chatMessages.add(message);
    }

    // Stand-in: puts a given stack in the empty main hand, or else in the inventory.
    public void giveItem(class_1799 stack) {
        if (method_6047().method_7960()) method_5673(class_1304.field_6173, stack);
        else inventory.add(stack);
    }

    // attack: the target loses one health point.
    public void method_7324(class_1297 target) {
        if (target instanceof class_1309 living) living.method_6033(living.method_6032() - 1);
    }

    // interactOn: the entity's own interaction, then the held stack's.
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result == class_1269.field_5811 && entity instanceof class_1309 living) return method_5998(hand).method_7920(this, living, hand);
        return result;
    }
}
