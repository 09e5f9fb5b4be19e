// Stand-in for Minecraft 1.21.1's PotionBrewing (intermediary class_1845): item mixes registered in the instance.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1845 {
    private record Mix(class_1792 input, class_1792 ingredient, class_1792 output) {}

    private final List<Mix> mixes = new ArrayList<>();

    // Stand-in-only: source item + ingredient item brew into the output item.
    public void addMix(class_1792 input, class_1792 ingredient, class_1792 output) {
        mixes.add(new Mix(input, ingredient, output));
    }

    private Mix find(class_1799 source, class_1799 ingredient) {
        for (Mix mix : mixes) {
            if (source.method_31574(mix.input) && ingredient.method_31574(mix.ingredient)) return mix;
        }
        return null;
    }

    public boolean method_8072(class_1799 source, class_1799 ingredient) {
        return find(source, ingredient) != null;
    }

    // Note the order: ingredient first. With no mix the source comes back unchanged.
    public class_1799 method_8078(class_1799 ingredient, class_1799 source) {
        if (source.method_7960()) return source;
        Mix mix = find(source, ingredient);
        return mix == null ? source : new class_1799(mix.output, source.method_7947());
    }
}
