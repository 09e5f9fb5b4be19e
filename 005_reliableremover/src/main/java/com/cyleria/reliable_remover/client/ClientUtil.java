/*
 * Opens a folder in the system file browser by passing its URI to the platform.
 */
package com.cyleria.reliable_remover.client;

import java.nio.file.Path;

import net.minecraft.util.Util;

public final class ClientUtil {
    private ClientUtil() {}

    public static void openFolder(Path folder) {
        Util.getPlatform().openUri(folder.toUri());
    }
}
