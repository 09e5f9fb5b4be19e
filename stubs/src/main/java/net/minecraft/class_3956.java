// Stand-in for Minecraft 1.21.1's RecipeType (intermediary class_3956): a named type; toString() is its id.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    // Stand-in-only: a new type with the given id (e.g. "mymod:sawmill").
    static <T extends class_1860<?>> class_3956<T> register(String id) {
        return new class_3956<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
