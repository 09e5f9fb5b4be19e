/*
 * Registers the delete key mapping held in Keybinds with Fabric once the client side of the mod
 * starts.
 */
package com.cyleria.reliable_remover.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

public class ReliableRemoverModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(Keybinds.RRV_DELETE_KEY);
    }

}
