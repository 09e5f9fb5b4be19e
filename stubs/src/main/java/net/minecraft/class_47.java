// Stand-in for Minecraft 1.21.1's LootContext (intermediary class_47): the loot params and a random source.
package net.minecraft;

public class class_47 {
    private final class_8567 field_44470;
    private final class_5819 random;

    // Stand-in-only constructor.
    public class_47(class_8567 params, class_5819 random) {
        this.field_44470 = params;
        this.random = random;
    }

    public class_3218 method_299() {
        return field_44470.method_51863();
    }

    public class_5819 method_294() {
        return random;
    }
}
