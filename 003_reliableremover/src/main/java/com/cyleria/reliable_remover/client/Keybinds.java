package com.cyleria.reliable_remover.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

/**
 * Both mappings default to Delete but are separate KeyMappings, so the EMI and JEI delete keys can
 * be rebound independently.
 */
public class Keybinds {
    public static final KeyMapping EMI_DELETE_KEY = new KeyMapping(
        "key.reliable_remover.emi_delete",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_DELETE,
        "category.reliable_remover"
    );

    public static final KeyMapping JEI_DELETE_KEY = new KeyMapping(
        "key.reliable_remover.jei_delete",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_DELETE,
        "category.reliable_remover"
    );
}
