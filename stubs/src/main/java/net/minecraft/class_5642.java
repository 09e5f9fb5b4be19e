// Stand-in for Minecraft 1.21.1's SetEnchantmentsFunction (intermediary class_5642): adds the given enchantments.
package net.minecraft;

import java.util.Map;

public class class_5642 {
    private final Map<class_6880<class_1887>, Integer> enchantments;

    // Stand-in-only constructor: enchantment -> level.
    public class_5642(Map<class_6880<class_1887>, Integer> enchantments) {
        this.enchantments = enchantments;
    }

    public class_1799 method_522(class_1799 stack, class_47 context) {
        for (Map.Entry<class_6880<class_1887>, Integer> entry : enchantments.entrySet()) {
            stack = class_109.enchant(stack, entry.getKey(), entry.getValue());
        }
        return stack;
    }
}
