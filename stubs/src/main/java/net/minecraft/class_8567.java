// Stand-in for Minecraft 1.21.1's LootParams (intermediary class_8567): the level and a map of params.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
    private final class_3218 level;
    private final Map<class_169<?>, Object> params;

    // Stand-in-only constructor.
    public class_8567(class_3218 level, Map<class_169<?>, Object> params) {
        this.level = level;
        this.params = new HashMap<>(params);
    }

    public class_3218 method_51863() {
        return level;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_51868(class_169<T> param) {
        return (T) params.get(param);
    }
}
