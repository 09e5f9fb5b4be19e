/*
 * Declares one key binding category under the reliable_remover namespace and a single binding
 * placed in it.
 */
package com.cyleria.reliable_remover.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class Keybinds {
    /**
     * Declared first so that static initialisation sets it before RRV_DELETE_KEY reads it.
     */
    public static final KeyMapping.Category RELIABLE_REMOVER_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("reliable_remover", "main")
    );
    // 261 is GLFW_KEY_DELETE
    public static final KeyMapping RRV_DELETE_KEY = new KeyMapping("key.reliable_remover.rrv_delete", 261, RELIABLE_REMOVER_CATEGORY);
}
