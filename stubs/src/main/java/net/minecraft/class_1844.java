// Stand-in for Minecraft 1.21.1's PotionContents (intermediary class_1844): only its tooltip helper is used.
package net.minecraft;

import java.util.function.Consumer;

public final class class_1844 {
    // addPotionTooltip: one line per effect, the effect's name.
    public static void method_8065(Iterable<class_1293> effects, Consumer<class_2561> lines, float durationScale, float tickRate) {
        for (class_1293 effect : effects) lines.accept(effect.method_5579().comp_349().method_5560());
    }
}
