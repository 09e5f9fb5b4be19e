/*
 * Declares one client key mapping, bound by default to the Delete key and grouped under the mod's
 * own controls category.
 */
package com.cyleria.reliable_remover.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class Keybinds {
    /**
     * KEYSYM makes the default binding a keyboard key symbol rather than a scancode or mouse
     * button.
     */
    public static final KeyMapping EMI_DELETE_KEY = new KeyMapping(
            "key.reliable_remover.emi_delete",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_DELETE,
            "category.reliable_remover"
    );
}
