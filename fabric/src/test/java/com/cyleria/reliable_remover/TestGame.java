package com.cyleria.reliable_remover;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.game.StandInGame;
import net.minecraft.class_310;

/**
 * The stand-in game the tests share (started once, through the loader's entry points), and the settings and rules
 * files each test puts in force. JSON may use single quotes (the files are read leniently).
 */
public final class TestGame {
    private static StandInGame game;

    public static synchronized StandInGame game() {
        if (game == null) game = StandInGame.start();
        return game;
    }

    /** Writes the rules file and default settings, loads both and runs the client's tasks. */
    public static StandInGame rules(String rulesJson) {
        return rules(rulesJson, "{}");
    }

    public static StandInGame rules(String rulesJson, String settingsJson) {
        StandInGame g = game();
        // Rules still on their way to the client from an earlier test arrive first.
        class_310.method_1551().runTasks();
        write("reliable_remover.json", settingsJson);
        write("reliable_remover_rules.json", rulesJson);
        ModConfig.load();
        RuleManager.load();
        class_310.method_1551().runTasks();
        g.messages();
        return g;
    }

    public static Path write(String name, String content) {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(name);
        try {
            Files.writeString(file, content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
