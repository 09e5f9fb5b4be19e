// Stand-in for Minecraft 1.21.1's Level (intermediary class_1937): block states by position and a list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    public static final class_5321<class_1937> field_25181 = key("the_end");
    public final boolean field_9236;
    private final class_5321<class_1937> dimension;
    private final class_5455 registryAccess;
    private final class_5819 random = class_5819.method_43047();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    protected class_1937(class_5321<class_1937> dimension, class_5455 registryAccess, boolean clientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.field_9236 = clientSide;
    }

    private static class_5321<class_1937> key(String name) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", name));
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public class_5455 method_30349() {
        return registryAccess;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    // setBlockAndUpdate
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Stores the state with no neighbour updates and always returns true, while Minecraft's
        // setBlockAndUpdate notifies neighbours and gives false when nothing changed.
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        // Always true with no checks, whereas Minecraft's addFreshEntity can refuse an entity and
        // return false.
        entities.add(entity);
        return true;
    }

    // Stand-in: the entities in the level (removed ones leave at the next tickEntities).
    public List<class_1297> entities() {
        return entities;
    }

    // Stand-in: ticks every entity once and drops the removed ones.
    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
