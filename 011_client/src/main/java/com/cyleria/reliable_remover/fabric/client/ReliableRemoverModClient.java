/*
 * Registers the two delete key mappings from Keybinds with Fabric when the client starts.
 */
package com.cyleria.reliable_remover.fabric.client;

import com.cyleria.reliable_remover.client.Keybinds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

public class ReliableRemoverModClient implements ClientModInitializer {
    /**
     * Fabric calls this once during client startup through the ClientModInitializer entrypoint.
     */
    @Override
    public void onInitializeClient() {
        // Register keybindings
        KeyMappingHelper.registerKeyMapping(Keybinds.RRV_DELETE_KEY);
        KeyMappingHelper.registerKeyMapping(Keybinds.JEI_DELETE_KEY);
    }
}
