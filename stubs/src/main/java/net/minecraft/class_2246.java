// Stand-in for Minecraft 1.21.1's Blocks (intermediary class_2246): the registered blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = get("air");
    public static final class_2248 field_10340 = get("stone");
    public static final class_2248 field_10034 = get("chest");
    public static final class_2248 field_9980 = get("crafting_table");
    public static final class_2248 field_10161 = get("oak_planks");

    /**
     * Only looks each block up by id, unlike the real class, which creates and registers it.
     */
    private static class_2248 get(String name) {
        return class_7923.field_41175.method_10223(class_7923.id(name));
    }
}
