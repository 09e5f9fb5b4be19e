/*
 * Gives the shared code its loader answers by asking FabricLoader on every call whether a mod id
 * is loaded and whether the environment type is CLIENT.
 */
package com.cyleria.reliable_remover.platform;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * What the loader answers for the common code.
 */
public class Services {
    public static final Platform PLATFORM = new Platform();

    public static class Platform {
        public boolean isModLoaded(String modId) {
            return FabricLoader.getInstance().isModLoaded(modId);
        }

        public boolean isPhysicalClient() {
            return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
        }
    }
}
