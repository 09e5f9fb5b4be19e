// Stand-in for Minecraft 1.21.1's TagKey (intermediary class_6862): a tag id within a registry.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_327, class_2960 comp_328) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }
}
