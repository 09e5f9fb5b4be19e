/*
 * Fabric entry point that runs the shared setup and then ties the mod's rule handling to Fabric's
 * events. Commands, a data reload listener and the rule payload type are registered once during
 * initialization. Tag rules are rebuilt from the server's registries at start and after every
 * data-pack reload, and a reload also pushes the freshly expanded rules to connected players
 * through RulesPayload.
 */
package com.cyleria.reliable_remover.fabric;

import com.cyleria.reliable_remover.CommonClass;
import com.cyleria.reliable_remover.command.ReliableRemoverCommands;
import com.cyleria.reliable_remover.config.ReloadListener;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.network.RulesPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

public class ReliableRemoverMod implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs the loader-independent setup before any Fabric-specific hook is added.
        CommonClass.init();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            ReliableRemoverCommands.register(dispatcher);
        });

        // The listener is a ReloadListener given a Fabric id, so the shared reload logic runs
        // during each data reload.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new FabricReloadListener());

        // Tag rules resolve once the server's data is loaded, and again after each data reload.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> RuleManager.expandTagRules(server.method_30611()));
        // Expansion comes before sending, so players receive rules that already reflect the
        // reloaded tags; the success flag is ignored, so this also runs after a failed reload.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            RuleManager.expandTagRules(server.method_30611());
            RulesPayload.sendToAll(server);
        });

        // The server sends the rules in force to each player who joins, and to every player after each change.
        PayloadTypeRegistry.playS2C().register(RulesPayload.TYPE, RulesPayload.CODEC);
        // field_14140 is the joining player that ServerPlayNetworking.send expects; the payload
        // type registered just above must exist before any send.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
            ServerPlayNetworking.send(handler.field_14140, new RulesPayload(RuleManager.toSyncJson())));
    }

    private static class FabricReloadListener extends ReloadListener implements IdentifiableResourceReloadListener {
        @Override
        public class_2960 getFabricId() {
            // Fabric identifies the listener by this namespaced id.
            return class_2960.method_60655("reliable_remover", "reload_listener");
        }
    }
}
