// Stand-in for Minecraft 1.21.1's Item (intermediary class_1792): an item type, named by its registry id.
package net.minecraft;

public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }

    // getDescriptionId
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    // getName(stack)
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    // useOn: nothing happens for a plain item.
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    // use: nothing happens for a plain item.
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    // interactLivingEntity: nothing happens for a plain item.
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    // Item.TooltipContext
    public interface class_9635 {
        // Stand-in name: a context with nothing in it.
        class_9635 EMPTY = new class_9635() {
        };
    }
}
