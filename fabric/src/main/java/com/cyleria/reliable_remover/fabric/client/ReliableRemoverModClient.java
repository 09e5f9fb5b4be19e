package com.cyleria.reliable_remover.fabric.client;

import com.cyleria.reliable_remover.client.Keybinds;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.network.RulesPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class ReliableRemoverModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Registers the EMI and JEI delete keys with Fabric during client init.
        KeyBindingHelper.registerKeyBinding(Keybinds.EMI_DELETE_KEY);
        KeyBindingHelper.registerKeyBinding(Keybinds.JEI_DELETE_KEY);

        // The server's rules replace the client's own once they arrive.
        ClientPlayNetworking.registerGlobalReceiver(RulesPayload.TYPE, (payload, context) -> RuleManager.applySynced(payload.rules()));
    }
}
