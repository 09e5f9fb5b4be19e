// Stand-in for Minecraft 1.21.1's Registries (intermediary class_7924): the keys of the registries.
package net.minecraft;

/**
 * Declares only eight of Minecraft's registry keys.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");
    public static final class_5321<class_2378<class_3611>> field_41270 = key("fluid");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_1535>> field_41209 = key("painting_variant");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");

    private static <T> class_5321<class_2378<T>> key(String name) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", name));
    }
}
