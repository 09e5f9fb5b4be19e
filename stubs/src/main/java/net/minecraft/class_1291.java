// Stand-in for Minecraft 1.21.1's MobEffect (intermediary class_1291): an effect type, named by its registry id.
package net.minecraft;

public class class_1291 {
    // getDescriptionId
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return "effect." + id.method_12836() + "." + id.method_12832();
    }

    // getDisplayName
    public class_2561 method_5560() {
        return class_2561.method_43471(method_5567());
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41174.method_10221(this));
    }
}
