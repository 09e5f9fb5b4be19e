// Stand-in for the game Fabric Loader starts: one server with an operator player, and the client joined to it (stand-in only).
package net.fabricmc.loader.impl.game;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public final class StandInGame {
    private static boolean modsInitialized;

    public final MinecraftServer server;
    public final class_3222 serverPlayer;
    public final class_746 clientPlayer;
    /** The operator player's command source. */
    public final class_2168 source;
    private final int[] seen = new int[4];

    private StandInGame(MinecraftServer server, class_3222 serverPlayer, class_746 clientPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        this.clientPlayer = clientPlayer;
        this.source = serverPlayer.method_5671();
    }

    /** Calls every "main" then every "client" entry point, once per JVM. */
    public static synchronized void initializeMods() {
        if (modsInitialized) return;
        modsInitialized = true;
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Starts a new server with the operator "Player" and joins the client to it. */
    public static StandInGame start() {
        initializeMods();
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), class_7157.of(server.method_30611()), class_2170.class_5364.INTEGRATED);
        ResourceManagerHelper.get(class_3264.field_14190).reload(class_3300.EMPTY);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3222 player = new class_3222(server, server.method_30002(), "Player");
        player.permissionLevel = 4;
        server.method_3760().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), server);
        class_310 client = class_310.method_1551();
        class_746 clientPlayer = client.connect(server, player);
        client.runTasks();
        StandInGame game = new StandInGame(server, player, clientPlayer);
        game.messages();
        return game;
    }

    /** Runs a command as the operator player, then the client's tasks; returns the messages the players got since. */
    public List<String> run(String command) {
        server.method_3734().method_44252(source, command);
        class_310.method_1551().runTasks();
        return messages();
    }

    /** Reloads the server data as /reload does: the reload listeners, then END_DATA_PACK_RELOAD. */
    public void reloadData() {
        ResourceManagerHelper.get(class_3264.field_14190).reload(class_3300.EMPTY);
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, class_3300.EMPTY, true);
    }

    /** Fires SERVER_STOPPING and stops the server. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.method_3782();
    }

    /** The chat and action-bar messages both players got since the last call, as "[chat] text" / "[action bar] text". */
    public List<String> messages() {
        List<String> out = new ArrayList<>();
        collect(serverPlayer, 0, out);
        collect(clientPlayer, 2, out);
        return out;
    }

    private void collect(class_1657 player, int index, List<String> out) {
        List<class_2561> chat = player.chatMessages, actionBar = player.actionBarMessages;
        for (int i = seen[index]; i < chat.size(); i++) out.add("[chat] " + chat.get(i).getString());
        for (int i = seen[index + 1]; i < actionBar.size(); i++) out.add("[action bar] " + actionBar.get(i).getString());
        seen[index] = chat.size();
        seen[index + 1] = actionBar.size();
    }
}
