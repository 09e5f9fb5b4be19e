// Stand-in for Minecraft 1.21.1's HitResult (intermediary class_239): what the player looks at.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 location;

    protected class_239(class_243 location) {
        this.location = location;
    }

    public class_243 method_17784() {
        return location;
    }

    public abstract class_240 method_17783();

    // HitResult.Type
    public enum class_240 {
        field_1333, // MISS
        field_1332, // BLOCK
        field_1331  // ENTITY
    }
}
