package com.cyleria.reliable_remover.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class Keybinds {
    // Creates a custom category for the mod's keys in the Controls menu
    public static final KeyMapping.Category RELIABLE_REMOVER_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("reliable_remover", "main"));
    /**
     * Defaults to the L key; players can rebind it, and the translation key supplies its label.
     */
    public static final KeyMapping RRV_DELETE_KEY = new KeyMapping(
            "key.reliable_remover.rrv_delete",
            GLFW.GLFW_KEY_L,
            RELIABLE_REMOVER_CATEGORY
    );
}
