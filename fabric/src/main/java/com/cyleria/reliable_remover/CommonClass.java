package com.cyleria.reliable_remover;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

public class CommonClass {
    /**
     * Loads the settings and the rules, so both are in force before the first world.
     */
    public static void init() {
        ModConfig.load();
        RuleManager.load();
    }
}
