// Stand-in for Minecraft 1.21.1's Registry (intermediary class_2378): ids to values, and tags to entries.
package net.minecraft;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<class_6880<T>>> tags = new LinkedHashMap<>();

    // Stand-in constructor; a registry with a default id answers unknown ids with that entry.
    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this(key, null);
    }

    // Stand-in: adds a value under an id.
    public <V extends T> V register(class_2960 id, V value) {
        // Registering again under an id silently replaces the entry, while Minecraft's registries
        // reject duplicate ids and refuse additions once frozen.
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return value;
    }

    // Stand-in: sets the entries of a tag (replacing what it held).
    public void bindTag(class_6862<T> tag, List<T> values) {
        List<class_6880<T>> old = tags.remove(tag);
        if (old != null) old.forEach(h -> ((class_6880.class_6883<T>) h).tags.remove(tag));
        List<class_6880<T>> holders = new ArrayList<>();
        for (T value : values) {
            class_6880.class_6883<T> holder = byValue.get(value);
            if (holder == null) throw new IllegalArgumentException("Unregistered value in tag " + tag.comp_328() + ": " + value);
            holder.tags.add(tag);
            holders.add(holder);
        }
        tags.put(tag, holders);
    }

    // Stand-in: the tags bound now, with their entries.
    public Map<class_6862<T>, List<class_6880<T>>> tagMap() {
        return java.util.Collections.unmodifiableMap(tags);
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder == null ? null : holder.method_40230().get().method_29177();
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> holder = id == null ? null : byId.get(id);
        if (holder == null && defaultId != null) holder = byId.get(defaultId);
        return holder == null ? null : holder.comp_349();
    }

    public Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> holder = byId.get(id);
        return holder == null ? Optional.empty() : Optional.of(holder.comp_349());
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return java.util.Collections.unmodifiableSet(byId.keySet());
    }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> entries = new LinkedHashSet<>();
        for (class_6880.class_6883<T> holder : byId.values()) entries.add(new AbstractMap.SimpleImmutableEntry<>(holder.method_40230().get(), holder.comp_349()));
        return entries;
    }

    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder != null ? holder : class_6880.method_40223(value);
    }

    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    public Stream<T> method_10220() {
        return byId.values().stream().map(class_6880.class_6883::comp_349);
    }

    @Override
    public Iterator<T> iterator() {
        return method_10220().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
