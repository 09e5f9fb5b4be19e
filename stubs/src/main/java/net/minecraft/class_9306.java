// Stand-in for Minecraft 1.21.1's ItemCost (intermediary class_9306): an item and a count to pay.
package net.minecraft;

public class class_9306 {
    private final class_1799 stack;

    public class_9306(class_1935 item) {
        this(item, 1);
    }

    public class_9306(class_1935 item, int count) {
        this.stack = new class_1799(item, count);
    }

    public class_1799 method_57657() {
        return stack;
    }
}
