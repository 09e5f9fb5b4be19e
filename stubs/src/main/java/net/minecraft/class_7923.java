// Stand-in for Minecraft 1.21.1's BuiltInRegistries (intermediary class_7923), filled with a small vanilla content set.
package net.minecraft;

import java.lang.invoke.MethodHandles;
import java.util.List;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, id("air"));
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, id("air"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);
    public static final class_2378<class_3611> field_41173 = new class_2378<>(class_7924.field_41270, id("empty"));
    /**
     * Entity types get no default entry here, while Minecraft's registry falls back to pig.
     */
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);

    // The content is made here (entity types in class_1299); class_1802, class_2246, class_1294 and class_3612 read it back.
    static {
        for (String name : List.of("air", "stone", "oak_planks")) field_41175.register(id(name), new class_2248(false));
        for (String name : List.of("chest", "crafting_table")) field_41175.register(id(name), new class_2248(true));
        for (String name : List.of("stone", "oak_planks")) field_41178.register(id(name), new class_1747(field_41175.method_10223(id(name))));
        // diamond_sword, bucket and potion are plain items here; Minecraft gives each its own item
        // class.
        for (String name : List.of("air", "diamond", "stick", "book", "diamond_sword", "emerald", "bucket", "potion")) field_41178.register(id(name), new class_1792());
        field_41178.register(id("enchanted_book"), new class_1772());
        for (String name : List.of("speed", "slowness", "strength", "poison", "regeneration")) field_41174.register(id(name), new class_1291());
        for (String name : List.of("empty", "water", "lava")) field_41173.register(id(name), new class_3611());
        field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, id("planks")), List.of(field_41178.method_10223(id("oak_planks"))));
        field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, id("swords")), List.of(field_41178.method_10223(id("diamond_sword"))));
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }
}
