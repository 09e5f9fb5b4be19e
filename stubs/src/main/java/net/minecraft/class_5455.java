// Stand-in for Minecraft 1.21.1's RegistryAccess (intermediary class_5455): the registries of a game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Registries are looked up by key only; Minecraft's RegistryAccess also offers lookups that return
 * an Optional.
 */
public interface class_5455 extends class_7225.class_7874 {
    class_6890 field_40585 = new class_6890(List.of());

    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    Stream<class_6892<?>> method_40311();

    // RegistryAccess.RegistryEntry
    record class_6892<T>(class_5321<? extends class_2378<T>> comp_350, class_2378<T> comp_351) {
    }

    // RegistryAccess.Frozen: a fixed set of registries.
    class class_6890 implements class_5455 {
        private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

        // Stand-in constructor.
        public class_6890(List<class_2378<?>> registries) {
            for (class_2378<?> registry : registries) this.registries.put(registry.method_30517(), registry);
        }

        // Stand-in: the built-in registries plus new dynamic ones (enchantments, painting variants) with vanilla entries.
        public static class_6890 vanilla() {
            // Only five enchantments and three painting variants are registered, and the curse tag
            // is bound empty; Minecraft's data has many more entries and puts the curses in that
            // tag.
            class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
            enchantment(enchantments, "sharpness", 5);
            enchantment(enchantments, "mending", 1);
            enchantment(enchantments, "unbreaking", 3);
            enchantment(enchantments, "fortune", 3);
            enchantment(enchantments, "looting", 3);
            enchantments.bindTag(class_6862.method_40092(class_7924.field_41265, class_7923.id("curse")), List.of());
            class_2378<class_1535> paintings = new class_2378<>(class_7924.field_41209);
            for (String name : List.of("kebab", "aztec", "alban")) paintings.register(class_7923.id(name), new class_1535());
            return new class_6890(List.of(class_7923.field_41178, class_7923.field_41175, class_7923.field_41174,
                class_7923.field_41173, class_7923.field_41177, enchantments, paintings));
        }

        private static void enchantment(class_2378<class_1887> registry, String name, int maxLevel) {
            registry.register(class_7923.id(name), new class_1887(class_2561.method_43471("enchantment.minecraft." + name), maxLevel));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> registry = registries.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return (class_2378<E>) registry;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Stream<class_6892<?>> method_40311() {
            return registries.values().stream().map(r -> new class_6892(r.method_30517(), r));
        }
    }
}
