// Stand-in for Minecraft 1.21.1's AnvilMenu (intermediary class_1706): two inputs and a result slot (2).
package net.minecraft;

public class class_1706 extends class_1703 {
    // Stand-in-only constructor: slots 0 and 1 are the inputs, slot 2 the result.
    public class_1706() {
        class_1277 container = new class_1277(3);
        for (int i = 0; i < 3; i++) method_7621(new class_1735(container, i, 0, 0));
    }

    // The result is the left input with the right input's (stored) enchantments added, keeping the higher level.
    public void method_24928() {
        class_1799 left = method_7611(0).method_7677();
        class_1799 right = method_7611(1).method_7677();
        if (left.method_7960() || right.method_7960()) {
            method_7611(2).method_7673(class_1799.field_8037);
            return;
        }
        class_1799 result = left.method_7972();
        class_9304 added = right.method_58695(class_9334.field_49643, class_9304.field_49385);
        if (added.method_57543()) added = right.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9331<class_9304> type = result.method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.field_49633;
        class_9304 current = result.method_58695(type, class_9304.field_49385);
        class_9304.class_9305 merged = new class_9304.class_9305(current);
        for (class_6880<class_1887> enchantment : added.method_57534()) {
            merged.method_57547(enchantment, Math.max(current.method_57536(enchantment), added.method_57536(enchantment)));
        }
        result.method_57379(type, merged.method_57549());
        method_7611(2).method_7673(result);
    }
}
