// Stand-in for Minecraft 1.21.1's ItemFrame (intermediary class_1533): an entity holding one stack.
package net.minecraft;

public class class_1533 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 level) {
        super(type, level);
    }

    // getItem
    public class_1799 method_6940() {
        return stack;
    }

    // setItem(stack, updateNeighbours)
    public void method_6933(class_1799 stack, boolean updateNeighbours) {
        this.stack = stack;
    }
}
