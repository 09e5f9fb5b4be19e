// Stand-in for Minecraft 1.21.1's BlockItem (intermediary class_1747): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    // Places the block above the clicked one and uses up one item.
    @Override
    public class_1269 method_7884(class_1838 context) {
        context.method_8045().method_8501(context.method_8037().method_10084(), block.method_9564());
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
