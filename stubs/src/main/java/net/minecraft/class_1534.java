// Stand-in for Minecraft 1.21.1's Painting (intermediary class_1534): a painting showing a variant.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1534 extends class_1297 {
    private class_6880<class_1535> variant;

    public class_1534(class_1299<? extends class_1534> type, class_1937 level) {
        super(type, level);
    }

    // Stand-in name for getVariant.
    public class_6880<class_1535> getVariant() {
        return variant;
    }

    // create: a painting with the first variant that can be placed (the stand-in has no sizes or random placement).
    public static Optional<class_1534> method_43401(class_1937 level, class_2338 pos) {
        class_2378<class_1535> registry = level.method_30349().method_30530(class_7924.field_41209);
        Iterable<class_6880<class_1535>> variants = registry.method_10220().map(registry::method_47983).toList();
        List<class_6880<class_1535>> placeable = new ArrayList<>();
        variants.forEach(placeable::add);
        if (placeable.isEmpty()) return Optional.empty();
        class_1534 painting = new class_1534(class_1299.field_6120, level);
        painting.variant = placeable.get(0);
        return Optional.of(painting);
    }
}
