/*
 * Checks that starting through the loader's entry points registers the rremover command, hooks a
 * data-reload listener and applies the mixins. After rewriting only the rules file, a data reload
 * must leave RuleManager with the new blacklist; the mixin audit must report no errors, apply
 * GiveCommandMixin and skip client.CreativeModeInventoryScreenMixin.
 */
package com.cyleria.reliable_remover;

import static org.junit.jupiter.api.Assertions.*;

import com.cyleria.reliable_remover.config.RuleManager;

import java.util.List;

import net.fabricmc.loader.impl.game.StandInGame;
import net.fabricmc.loader.impl.launch.MixinAgent;
import org.junit.jupiter.api.Test;

class StartTest {
    private static final String MIXIN = "com.cyleria.reliable_remover.mixin.";

    @Test
    void entryPointsRegisterTheCommandAndReloadListenerAndTheMixinsApply() {
        StandInGame game = TestGame.rules("{}");
        assertNotNull(game.server.method_3734().method_9235().getRoot().getChild("rremover"));
        // The registered reload listener reads the rules again on a data reload.
        TestGame.write("reliable_remover_rules.json", "{'blacklist':['minecraft:stick']}");
        game.reloadData();
        assertEquals(List.of("minecraft:stick"), List.copyOf(RuleManager.getBlacklistedItems()));
        MixinAgent.audit();
        assertEquals(List.of(), MixinAgent.errors());
        assertTrue(MixinAgent.skipped().contains(MIXIN + "client.CreativeModeInventoryScreenMixin"));
        assertTrue(MixinAgent.applied().contains(MIXIN + "minecraft.GiveCommandMixin"));
        assertFalse(MixinAgent.applied().contains(MIXIN + "client.CreativeModeInventoryScreenMixin"));
    }
}
