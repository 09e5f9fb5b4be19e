// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode (intermediary class_636): the client's use of items and blocks.
package net.minecraft;

public class class_636 {
    private final class_310 minecraft;
    private final class_634 connection;

    public class_636(class_310 minecraft, class_634 connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    // useItemOn: the block's use with the item, then (when it passes) its use without, then the stack's useOn.
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1937 level = player.method_37908();
        class_1799 stack = player.method_5998(hand);
        class_2680 state = level.method_8320(hitResult.method_17777());
        if (state.method_55780(stack, level, player, hand, hitResult) == class_9062.field_47731) {
            class_1269 result = state.method_55781(level, player, hitResult);
            if (result == class_1269.field_5812 || result == class_1269.field_21466) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(player, hand, hitResult));
    }

    // useItem: the held stack's use.
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        return player.method_5998(hand).method_7913(player.method_37908(), player, hand).method_5467();
    }
}
