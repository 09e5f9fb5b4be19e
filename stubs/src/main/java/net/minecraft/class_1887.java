// Stand-in for Minecraft 1.21.1's Enchantment (intermediary class_1887): a name and a maximum level.
package net.minecraft;

public final class class_1887 {
    private final class_2561 description;
    private final int maxLevel;

    // Stand-in constructor.
    public class_1887(class_2561 description, int maxLevel) {
        this.description = description;
        this.maxLevel = maxLevel;
    }

    // getMaxLevel
    public int method_8183() {
        return maxLevel;
    }

    // getFullname: the name, and the level unless the enchantment has only one.
    public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
        class_5250 name = enchantment.comp_349().description.method_27661();
        if (level != 1 || enchantment.comp_349().maxLevel != 1) name.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
        return name;
    }

    @Override
    public String toString() {
        return "Enchantment " + description.getString();
    }
}
