// Stand-in for Minecraft 1.21.1's Slot (intermediary class_1735): one slot of a container.
package net.minecraft;

public class class_1735 {
    private final class_1263 container;
    private final int slot;

    public class_1735(class_1263 container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public class_1799 method_7677() {
        return container.method_5438(slot);
    }

    public void method_7673(class_1799 stack) {
        container.method_5447(slot, stack);
    }
}
