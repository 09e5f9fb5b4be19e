// Stand-in for Minecraft 1.21.1's Block (intermediary class_2248): a block type with its one state.
package net.minecraft;

public class class_2248 extends class_4970 {
    final boolean usable;
    private final class_2680 defaultState = new class_2680(this);

    // Stand-in constructor: usable blocks react when used without an item.
    public class_2248(boolean usable) {
        this.usable = usable;
    }

    // defaultBlockState
    public class_2680 method_9564() {
        return defaultState;
    }

    // getDescriptionId
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
