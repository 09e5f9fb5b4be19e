// Stand-in for Minecraft 1.21.1's ItemInput (intermediary class_2290): the item named in a command.
package net.minecraft;

public class class_2290 {
    private final class_6880<class_1792> item;

    public class_2290(class_6880<class_1792> item) {
        this.item = item;
    }

    // getItem
    public class_1792 method_9785() {
        return item.comp_349();
    }

    // createItemStack
    public class_1799 method_9781(int count, boolean checkSize) {
        return new class_1799(item.comp_349(), count);
    }
}
