// Stand-in for Minecraft 1.21.1's LootContextParam (intermediary class_169): a named, typed key of loot params.
package net.minecraft;

public class class_169<T> {
    private final class_2960 name;

    public class_169(class_2960 name) {
        this.name = name;
    }

    public class_2960 method_746() {
        return name;
    }
}
