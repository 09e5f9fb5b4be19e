// Stand-in for Minecraft 1.21.1's ItemEntity (intermediary class_1542): a stack lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) {
        super(type, level);
    }

    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, level);
        method_6979(stack);
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    // An empty item entity goes away.
    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
    }

    // readAdditionalSaveData: the stack from the "Item" compound ("id" and "count").
    @Override
    public void method_5749(class_2487 tag) {
        class_2487 item = tag.method_10562("Item");
        class_1792 type = class_7923.field_41178.method_10223(class_2960.method_12829(item.method_10558("id")));
        method_6979(new class_1799(type, item.method_10545("count") ? item.method_10550("count") : 1));
    }

    // addAdditionalSaveData: writes the stack as method_5749 reads it.
    public void method_5652(class_2487 tag) {
        class_2487 item = new class_2487();
        item.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
        item.method_10569("count", stack.method_7947());
        tag.method_10566("Item", item);
    }
}
