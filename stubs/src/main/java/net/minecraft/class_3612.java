// Stand-in for Minecraft 1.21.1's Fluids (intermediary class_3612): the registered fluids.
package net.minecraft;

public final class class_3612 {
    public static final class_3611 field_15906 = get("empty");
    public static final class_3611 field_15910 = get("water");
    public static final class_3611 field_15908 = get("lava");

    private static class_3611 get(String name) {
        return class_7923.field_41173.method_10223(class_7923.id(name));
    }
}
