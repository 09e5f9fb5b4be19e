/*
 * Loads the mod's boolean settings from a JSON file into one static instance that get() hands out.
 * load() starts from the field defaults and replaces them with whatever Gson reads if the file
 * exists; otherwise it writes those defaults out. get() loads on first use.
 */
package com.cyleria.reliable_remover.config;

import com.cyleria.reliable_remover.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, kept in reliable_remover.json in the loader's config folder. A missing file is written with the
 * defaults; a malformed one is reported and the defaults are used.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public boolean showRemovalMessage = true;
    public boolean showAttackMessage = true;
    public boolean showHandSwingMessage = true;
    public boolean removeItemsFromCreativeTabs = true;
    public boolean removeItemsFromRecipeViewers = true;
    public boolean removeItemsFromInfoTabs = true;
    public boolean enableJeiRemoval = true;
    public boolean showJeiToast = true;
    public boolean showJeiChatMessages = true;

    public static ModConfig get() {
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("reliable_remover.json");
        ModConfig config = new ModConfig();
        try {
            if (Files.exists(file)) {
                ModConfig read = GSON.fromJson(Files.readString(file), ModConfig.class);
                // Gson returns null for an empty file, and the defaults stay then. Gson builds the
                // object through the no-argument constructor, so a key missing from the file keeps
                // its default of true.
                if (read != null) config = read;
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(config));
            }
        } catch (Exception e) {
            // Any failure in reading, parsing or writing ends up here with config still holding
            // the defaults, because a read result is assigned only after it succeeds.
            Constants.LOG.error("Could not read the settings file {}, using the defaults: {}", file, e.toString());
        }
        // Every path reaches this line, so after any load() get() returns a non-null instance.
        instance = config;
    }
}
