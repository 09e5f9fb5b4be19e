// Stand-in for Minecraft 1.21.1's Items (intermediary class_1802): the registered items. The field_ names are
// intermediary names; STONE, OAK_PLANKS and DIAMOND_SWORD are stand-in names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = get("air");
    public static final class_1792 field_8477 = get("diamond");
    public static final class_1792 STONE = get("stone");
    public static final class_1792 field_8600 = get("stick");
    public static final class_1792 field_8529 = get("book");
    public static final class_1792 field_8598 = get("enchanted_book");
    public static final class_1792 DIAMOND_SWORD = get("diamond_sword");
    public static final class_1792 field_8687 = get("emerald");
    public static final class_1792 OAK_PLANKS = get("oak_planks");
    public static final class_1792 field_8550 = get("bucket");
    public static final class_1792 field_8574 = get("potion");

    private static class_1792 get(String name) {
        return class_7923.field_41178.method_10223(class_7923.id(name));
    }
}
