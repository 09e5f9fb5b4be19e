/*
 * Hooks the YACL-built config screen into NeoForge's mod config button, registering nothing unless
 * the YACL mod is loaded.
 */
package com.cyleria.reliable_remover.neoforge.client;

import com.cyleria.reliable_remover.config.YaclConfigIntegration;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ClientConfigSetup {

    public static void register(ModContainer container) {
        if (!ModList.get().isLoaded("yet_another_config_lib_v3")) {
            return;
        }

        // The factory ignores its container argument and passes only the parent screen to the
        // builder.
        container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) (c, parent) -> YaclConfigIntegration.createScreen(parent));
    }
}
