// Stand-in for Minecraft 1.21.1's UseOnContext (intermediary class_1838): who uses which stack on which block.
package net.minecraft;

/**
 * The hand is ignored here, unlike Minecraft's UseOnContext, which keeps it for getHand.
 */
public class class_1838 {
    private final class_1937 level;
    private final class_1657 player;
    private final class_1799 stack;
    private final class_3965 hitResult;

    public class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.hitResult = hitResult;
    }

    public class_1838(class_1657 player, class_1268 hand, class_3965 hitResult) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hitResult);
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return level;
    }

    public class_2338 method_8037() {
        return hitResult.method_17777();
    }

    public class_1799 method_8041() {
        return stack;
    }
}
