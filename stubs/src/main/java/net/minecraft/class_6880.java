// Stand-in for Minecraft 1.21.1's Holder (intermediary class_6880): a value, and its registry key and tags when registered.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    String method_55840();

    boolean method_40220(class_6862<T> tag);

    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    // Holder.Direct: a value that is not registered (stand-in name).
    record Direct<T>(T comp_349) implements class_6880<T> {
        public Optional<class_5321<T>> method_40230() {
            return Optional.empty();
        }

        public String method_55840() {
            return "[unregistered]";
        }

        public boolean method_40220(class_6862<T> tag) {
            return false;
        }
    }

    // Holder.Reference: an entry of a registry, with the tags bound to it.
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() {
            return value;
        }

        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        public String method_55840() {
            return key.method_29177().toString();
        }

        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
