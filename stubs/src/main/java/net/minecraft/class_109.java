// Stand-in for Minecraft 1.21.1's EnchantRandomlyFunction (intermediary class_109): adds one random enchantment.
package net.minecraft;

import java.util.List;

public class class_109 {
    private final List<class_6880<class_1887>> options;

    // Stand-in-only constructor: the enchantments to pick from; empty means any of the level's enchantments.
    public class_109(List<class_6880<class_1887>> options) {
        this.options = options;
    }

    public class_1799 method_522(class_1799 stack, class_47 context) {
        class_5819 random = context.method_294();
        class_6880<class_1887> enchantment = options.isEmpty() ? randomEnchantment(context.method_299(), random)
                : options.get(random.method_43048(options.size()));
        if (enchantment == null) return stack;
        return enchant(stack, enchantment, 1 + random.method_43048(enchantment.comp_349().method_8183()));
    }

    // A random enchantment of the level's enchantment registry, or null when it has none.
    static class_6880<class_1887> randomEnchantment(class_1937 level, class_5819 random) {
        class_2378<class_1887> registry = level.method_30349().method_30530(class_7924.field_41265);
        List<class_1887> all = registry.method_10220().toList();
        return all.isEmpty() ? null : registry.method_47983(all.get(random.method_43048(all.size())));
    }

    // Adds the enchantment: stored on a book (which becomes an enchanted book), on the item otherwise.
    static class_1799 enchant(class_1799 stack, class_6880<class_1887> enchantment, int level) {
        class_1799 result = stack.method_31574(class_1802.field_8529) ? new class_1799(class_1802.field_8598, stack.method_7947()) : stack;
        class_9331<class_9304> type = result.method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.field_49633;
        class_9304.class_9305 enchantments = new class_9304.class_9305(result.method_58695(type, class_9304.field_49385));
        enchantments.method_57547(enchantment, level);
        result.method_57379(type, enchantments.method_57549());
        return result;
    }
}
