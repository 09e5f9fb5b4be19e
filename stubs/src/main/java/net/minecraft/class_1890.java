// Stand-in for Minecraft 1.21.1's EnchantmentHelper (intermediary class_1890).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class class_1890 {
    // getAvailableEnchantmentResults: each offered enchantment at the given level, capped by its maximum.
    public static List<class_1889> method_8229(int level, class_1799 stack, Stream<class_6880<class_1887>> offered) {
        List<class_1889> results = new ArrayList<>();
        offered.forEach(e -> results.add(new class_1889(e, Math.max(1, Math.min(level, e.comp_349().method_8183())))));
        return results;
    }
}
