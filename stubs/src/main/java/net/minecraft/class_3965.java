// Stand-in for Minecraft 1.21.1's BlockHitResult (intermediary class_3965): a hit on a block.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;

    // Stand-in constructor (no direction in the stand-in).
    public class_3965(class_243 location, class_2338 pos) {
        super(location);
        this.pos = pos;
    }

    public class_2338 method_17777() {
        return pos;
    }

    @Override
    public class_240 method_17783() {
        return class_240.field_1332;
    }
}
