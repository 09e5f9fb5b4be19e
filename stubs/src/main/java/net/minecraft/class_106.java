// Stand-in for Minecraft 1.21.1's EnchantWithLevelsFunction (intermediary class_106): adds a random enchantment at a given level.
package net.minecraft;

public class class_106 {
    private final int levels;

    // Stand-in-only constructor: the level asked for (capped at the enchantment's max level).
    public class_106(int levels) {
        this.levels = levels;
    }

    public class_1799 method_522(class_1799 stack, class_47 context) {
        class_6880<class_1887> enchantment = class_109.randomEnchantment(context.method_299(), context.method_294());
        if (enchantment == null) return stack;
        return class_109.enchant(stack, enchantment, Math.max(1, Math.min(levels, enchantment.comp_349().method_8183())));
    }
}
