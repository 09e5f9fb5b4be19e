package com.cyleria.reliable_remover.fabric.client;

import com.cyleria.reliable_remover.client.Keybinds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class ReliableRemoverModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Registers the EMI delete key with Fabric during client init.
        KeyBindingHelper.registerKeyBinding(Keybinds.EMI_DELETE_KEY);
    }
}
