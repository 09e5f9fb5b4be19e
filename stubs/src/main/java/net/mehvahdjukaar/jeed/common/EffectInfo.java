// Stand-in for JEED's EffectInfo: the item stacks shown as effect providers (here: a stack of every non-air item).
package net.mehvahdjukaar.jeed.common;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

public class EffectInfo {
    public static List<class_1799> computeItemProviders() {
        List<class_1799> providers = new ArrayList<>();
        class_7923.field_41178.method_10220().forEach(item -> {
            class_1799 stack = new class_1799(item);
            if (!stack.method_7960()) providers.add(stack);
        });
        return providers;
    }
}
