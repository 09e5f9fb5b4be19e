// Stand-in for Fabric Loader's implementation: reads every fabric.mod.json on the class path with gson.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.ModMetadata;
import net.fabricmc.loader.api.Version;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoaderImpl implements FabricLoader {
    /** The version of the stand-in game (stand-in only). */
    public static final String GAME_VERSION = "1.21.1";
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private final Map<String, Object> entrypointInstances = new HashMap<>();

    /** A mod read from its fabric.mod.json; "minecraft" is built in. */
    public record Mod(String id, String version, JsonObject json) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Version getVersion() {
            return () -> version;
        }

        /** The "mixins" entries: strings, or objects with "config". */
        public List<String> mixinConfigs() {
            List<String> out = new ArrayList<>();
            if (json.has("mixins")) {
                for (JsonElement e : json.getAsJsonArray("mixins")) {
                    // The "environment" of an object entry is ignored, so every config is added
                    // whichever side runs.
                    out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
                }
            }
            return out;
        }

        /** The class names under one entry point key: strings, or objects with "value". */
        public List<String> entrypoints(String key) {
            List<String> out = new ArrayList<>();
            JsonObject all = json.getAsJsonObject("entrypoints");
            if (all != null && all.has(key)) {
                for (JsonElement e : all.getAsJsonArray(key)) {
                    out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                }
            }
            return out;
        }
    }

    private FabricLoaderImpl() {
        // Only "minecraft" is built in; Fabric Loader also lists its own "fabricloader" and "java"
        // mods, so isModLoaded gives false for those here.
        mods.put("minecraft", new Mod("minecraft", GAME_VERSION, new JsonObject()));
        try {
            Enumeration<URL> found = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
            while (found.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    String id = json.get("id").getAsString();
                    // A fabric.mod.json without "version" is read as "0" here; Fabric Loader
                    // rejects such a mod.
                    mods.putIfAbsent(id, new Mod(id, json.has("version") ? json.get("version").getAsString() : "0", json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every mod, the built-in "minecraft" first (stand-in only). */
    public Collection<Mod> mods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public EnvType getEnvironmentType() {
        // One stand-in game holds both the client and the server.
        return EnvType.CLIENT;
    }

    @Override
    public Path getConfigDir() {
        String dir = System.getProperty("fabric.configDir");
        Path path = Path.of(dir != null ? dir : "config").toAbsolutePath();
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    @Override
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String name : mod.entrypoints(key)) {
                Object instance = entrypointInstances.computeIfAbsent(name, n -> {
                    try {
                        // The whole value is taken as a class name, so "Class::member" values that
                        // Fabric's default adapter accepts fail here.
                        return Class.forName(n).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Could not create entry point " + n + " of mod " + mod.id(), e);
                    }
                });
                out.add(type.cast(instance));
            }
        }
        return out;
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }
}
