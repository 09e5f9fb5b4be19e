// Stand-in for Minecraft 1.21.1's MobEffects (intermediary class_1294): the registered effects as holders.
package net.minecraft;

/**
 * Holds five effect holders, looked up by name at class load.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = get("speed");
    public static final class_6880<class_1291> field_5909 = get("slowness");
    public static final class_6880<class_1291> field_5910 = get("strength");
    public static final class_6880<class_1291> field_5899 = get("poison");
    public static final class_6880<class_1291> field_5924 = get("regeneration");

    private static class_6880<class_1291> get(String name) {
        return class_7923.field_41174.method_47983(class_7923.field_41174.method_10223(class_7923.id(name)));
    }
}
