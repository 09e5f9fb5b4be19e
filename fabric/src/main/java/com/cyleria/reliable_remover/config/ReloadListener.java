package com.cyleria.reliable_remover.config;

import net.minecraft.class_3300;
import net.minecraft.class_4013;

/**
 * Reloads the rules on each data reload. The loader's entry point registers a subclass that names it.
 */
public class ReloadListener implements class_4013 {
    @Override
    public void method_14491(class_3300 resourceManager) {
        RuleManager.load();
    }
}
