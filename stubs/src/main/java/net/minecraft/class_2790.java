// Stand-in for Minecraft 1.21.1's ClientboundUpdateTagsPacket (intermediary class_2790): the tags of each registry,
// by id (registry key -> tag id -> entry ids).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2790 {
    private final Map<class_5321<? extends class_2378<?>>, Map<class_2960, List<class_2960>>> tags;

    // Stand-in constructor.
    public class_2790(Map<class_5321<? extends class_2378<?>>, Map<class_2960, List<class_2960>>> tags) {
        this.tags = tags;
    }

    // Stand-in: the tags of every registry of a registry access, as the server sends them.
    public static class_2790 of(class_5455 access) {
        Map<class_5321<? extends class_2378<?>>, Map<class_2960, List<class_2960>>> tags = new LinkedHashMap<>();
        access.method_40311().forEach(entry -> tags.put(entry.comp_350(), ids(entry.comp_351())));
        return new class_2790(tags);
    }

    private static <T> Map<class_2960, List<class_2960>> ids(class_2378<T> registry) {
        Map<class_2960, List<class_2960>> out = new LinkedHashMap<>();
        registry.tagMap().forEach((tag, holders) -> {
            List<class_2960> ids = new ArrayList<>();
            for (class_6880<T> holder : holders) ids.add(holder.method_40230().orElseThrow().method_29177());
            out.put(tag.comp_328(), ids);
        });
        return out;
    }

    // Stand-in: the tags as sent.
    public Map<class_5321<? extends class_2378<?>>, Map<class_2960, List<class_2960>>> tags() {
        return tags;
    }

    // Stand-in: binds the tags into the matching registries of a registry access (unknown ids are skipped).
    public void bindTo(class_5455 access) {
        tags.forEach((key, byTag) -> bind(access.method_30530(key), byTag));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void bind(class_2378<T> registry, Map<class_2960, List<class_2960>> byTag) {
        byTag.forEach((tagId, ids) -> {
            List<T> values = new ArrayList<>();
            for (class_2960 id : ids) registry.method_17966(id).ifPresent(values::add);
            registry.bindTag(class_6862.method_40092((class_5321) registry.method_30517(), tagId), values);
        });
    }
}
