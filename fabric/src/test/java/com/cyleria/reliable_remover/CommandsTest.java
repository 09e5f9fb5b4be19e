/*
 * Drives the /rremover command and server-to-client rule sync through TestGame, checking chat
 * replies, RuleManager state and the saved rules file against each other. Each test starts by
 * loading a known rule set with TestGame.rules, so results do not depend on test order. Remove and
 * undo must change both the live rules and reliable_remover_rules.json in the config directory,
 * while refused or invalid commands must change neither. The last test checks that the client
 * decides whether it may remove items from the server's command tree rather than from local state.
 */
package com.cyleria.reliable_remover;

import static org.junit.jupiter.api.Assertions.*;

import com.cyleria.reliable_remover.client.ServerCommands;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.network.RulesPayload;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.game.StandInGame;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private static final class_1799 DIAMOND = new class_1799(class_1802.field_8477);

    /**
     * Reads the file again on each call, so every assertion sees what the most recent command
     * wrote.
     */
    private static String rulesFile() throws Exception {
        return Files.readString(FabricLoader.getInstance().getConfigDir().resolve("reliable_remover_rules.json"));
    }

    @Test
    void anOperatorRemovesAndRestoresAnItem() throws Exception {
        StandInGame game = TestGame.rules("{'rules':[{'ids':['minecraft:stick'],'actions':['hide_info']}]}");
        assertEquals(List.of("[chat] Removed minecraft:diamond from the game"), game.run("/rremover remove minecraft:diamond"));
        assertTrue(RuleManager.isHidden(DIAMOND));
        assertTrue(rulesFile().contains("\"minecraft:diamond\"") && rulesFile().contains("hide_info"));
        assertEquals(List.of("[chat] Restored minecraft:diamond"), game.run("/rremover undo minecraft:diamond"));
        assertFalse(RuleManager.isHidden(DIAMOND) || rulesFile().contains("minecraft:diamond"));
    }

    @Test
    void refusalsAndErrorsChangeNothing() throws Exception {
        StandInGame game = TestGame.rules("{'blacklist':['minecraft:stick']}");
        // At permission level 1 the command never resolves, so the player gets the generic
        // unknown-command reply and not a mod message; finally puts back level 4 so the rest of
        // this test and later tests run as an operator.
        game.serverPlayer.permissionLevel = 1;
        try {
            game.server.method_3734().method_44252(game.serverPlayer.method_5671(), "/rremover remove minecraft:diamond");
            assertFalse(RuleManager.isHidden(DIAMOND));
            assertEquals(List.of("[chat] Unknown or incomplete command"), game.messages());
        } finally {
            game.serverPlayer.permissionLevel = 4;
        }
        // Three refusals in a row, each with its own message; the last two checks prove that none
        // of them touched the blacklist or the file.
        assertEquals(List.of("[chat] Unknown item minecraft:nosuchitem"), game.run("/rremover remove minecraft:nosuchitem"));
        assertEquals(List.of("[chat] minecraft:stick is already removed"), game.run("/rremover remove minecraft:stick"));
        assertEquals(List.of("[chat] minecraft:diamond is not removed"), game.run("/rremover undo minecraft:diamond"));
        assertEquals(List.of("minecraft:stick"), List.copyOf(RuleManager.getBlacklistedItems()));
        assertFalse(rulesFile().contains("minecraft:diamond"));
    }

    @Test
    void rulesSentByTheServerReachTheClientsListeners() {
        StandInGame game = TestGame.rules("{}");
        List<Boolean> seen = new ArrayList<>();
        // The listener records whether diamond is hidden at the moment it fires, which proves the
        // synced rules are already in place before listeners run.
        RuleManager.registerSyncedRulesChanged(() -> seen.add(RuleManager.isHidden(DIAMOND)));
        ServerPlayNetworking.send(game.serverPlayer, new RulesPayload("{'blacklist':['minecraft:diamond']}"));
        // Sending alone runs nothing on the client; the receiver's work only happens once the
        // client's pending tasks are run.
        assertEquals(List.of(), seen);
        class_310.method_1551().runTasks();
        assertEquals(List.of(true), seen);
        // Resets to empty rules so the synced diamond blacklist does not carry into later tests.
        TestGame.rules("{}");
    }

    @Test
    void canRemoveItemsFollowsTheServersCommandTree() {
        StandInGame game = TestGame.rules("{}");
        class_310 mc = class_310.method_1551();
        assertTrue(ServerCommands.canRemoveItems());
        class_746 player = mc.field_1724;
        MinecraftServer vanilla = new MinecraftServer();
        try {
            // A connection built on a new MinecraftServer gives the player that server's command
            // tree, and there the answer turns false; finally restores the original player.
            mc.field_1724 = new class_746(mc.field_1687, "Player", new class_634(vanilla, game.serverPlayer, vanilla.method_30611()));
            assertFalse(ServerCommands.canRemoveItems());
        } finally {
            mc.field_1724 = player;
        }
    }
}
