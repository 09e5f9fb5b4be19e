// Stand-in for Minecraft 1.21.1's RecipeManager (intermediary class_1863): recipes held by type.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1863 {
    private final Map<class_3956<?>, List<class_8786<?>>> byType = new HashMap<>();

    // Stand-in-only: adds a recipe of the given type.
    public <T extends class_1860<?>> void add(class_3956<T> type, class_8786<T> recipe) {
        byType.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe);
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> List<class_8786<T>> method_30027(class_3956<T> type) {
        List<class_8786<T>> list = new ArrayList<>();
        for (class_8786<?> recipe : byType.getOrDefault(type, List.of())) list.add((class_8786<T>) recipe);
        return list;
    }
}
