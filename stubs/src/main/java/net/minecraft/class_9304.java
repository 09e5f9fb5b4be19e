// Stand-in for Minecraft 1.21.1's ItemEnchantments (intermediary class_9304): enchantments and their levels.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Holds no show-in-tooltip flag, unlike Minecraft's ItemEnchantments.
 */
public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 other && other.levels.equals(levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return "ItemEnchantments" + levels;
    }

    // ItemEnchantments.Mutable
    public static final class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            levels = new LinkedHashMap<>(from.levels);
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {
            // Levels above 255 are kept as given here, where Minecraft caps them at 255 when they
            // are set.
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public void method_57548(Predicate<class_6880<class_1887>> filter) {
            levels.keySet().removeIf(filter);
        }

        public class_9304 method_57549() {
            return new class_9304(levels);
        }
    }
}
