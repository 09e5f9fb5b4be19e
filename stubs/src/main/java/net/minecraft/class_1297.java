// Stand-in for Minecraft 1.21.1's Entity (intermediary class_1297): a thing in a level with a type and a tick count.
package net.minecraft;

public abstract class class_1297 {
    public int field_6012;
    private final class_1299<?> type;
    private final class_1937 level;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1937 method_37908() {
        return level;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    // discard
    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5773() {
        field_6012++;
    }

    // getName: the type's name.
    public class_2561 method_5477() {
        return class_2561.method_43471(type.method_5882());
    }

    // getDisplayName
    public class_2561 method_5476() {
        return method_5477();
    }

    // createCommandSourceStack
    public class_2168 method_5671() {
        return new class_2168(level instanceof class_3218 server ? server.method_8503() : null, level, this, this instanceof class_1657 player ? player.permissionLevel : 0);
    }

    public boolean method_5687(int level) {
        return false;
    }

    // interact: nothing happens for a plain entity.
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    // interactAt: nothing happens for a plain entity.
    public class_1269 method_5664(class_1657 player, class_243 vec, class_1268 hand) {
        return class_1269.field_5811;
    }

    // readAdditionalSaveData: a plain entity keeps nothing.
    public void method_5749(class_2487 tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "']";
    }
}
