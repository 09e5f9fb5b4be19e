// Stand-in for Minecraft 1.21.1's Language (intermediary class_2477): en_us translations of "minecraft" and of every loaded mod.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        // Every loaded mod's en_us file is read too, whereas Minecraft's default Language loads
        // only the game's own en_us file.
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) namespaces.add(mod.getMetadata().getId());
        for (String namespace : namespaces) load("assets/" + namespace + "/lang/en_us.json");
    }

    private void load(String path) {
        try {
            Enumeration<URL> urls = class_2477.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    // Stand-in name for getOrDefault(key): the translation, or the key itself.
    public String get(String key) {
        return translations.getOrDefault(key, key);
    }
}
