/*
 * Static helper that opens a filesystem folder through Blaze3D's path-opening call.
 */
package com.cyleria.reliable_remover.client;

import com.mojang.blaze3d.Blaze3D;

import java.nio.file.Path;

public final class ClientUtil {
    private ClientUtil() {}

    public static void openFolder(Path folder) {
        Blaze3D.openPath(folder);
    }
}
