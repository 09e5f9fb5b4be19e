// Stand-in for Minecraft 1.21.1's EntityType (intermediary class_1299): makes entities of one type.
package net.minecraft;

/**
 * Registers six entity types in the entity registry at class load, each with a factory that
 * method_5883 calls with no feature check; names and toString come from the registry id.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", null);
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new);
    public static final class_1299<class_1309> field_6051 = register("zombie", class_1309::new);
    public static final class_1299<class_1309> field_6077 = register("villager", class_1309::new);
    public static final class_1299<class_1533> field_6043 = register("item_frame", class_1533::new);
    public static final class_1299<class_1534> field_6120 = register("painting", class_1534::new);
    private final Factory<T> factory;

    // Stand-in constructor; a null factory makes a type that can't be created this way (players).
    public class_1299(Factory<T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String name, Factory<T> factory) {
        return class_7923.field_41177.register(class_7923.id(name), new class_1299<>(factory));
    }

    // create
    public T method_5883(class_1937 level) {
        return factory == null ? null : factory.create(this, level);
    }

    // getDescriptionId
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }

    // EntityType.EntityFactory (stand-in name)
    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 level);
    }
}
