package com.cyleria.reliable_remover.client;

import java.nio.file.Path;

import net.minecraft.Util;

/**
 * Helpers that touch client-only classes.
 */
public final class ClientUtil {

    /**
     * No instances; this class holds only static helpers.
     */
    private ClientUtil() {
    }

    /**
     * Opens {@code dir} in the OS file browser via {@code Util.getPlatform()}.
     */
    public static void openFolder(Path dir) {
        // Converting to a file URI lets the platform handler open the directory.
        Util.getPlatform().openUri(dir.toUri());
    }
}
