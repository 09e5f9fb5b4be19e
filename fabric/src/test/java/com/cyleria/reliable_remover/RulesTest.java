/*
 * Checks how RuleManager answers its checks from the rules file and how ModConfig and RuleManager
 * cope with bad files, using TestGame.rules to write both files and load them before each
 * scenario. The tests cover which checks each action turns on, the blacklist, tag rules, dimension
 * and entity conditions, replacements, the rules generation with the creative-tabs dirty flag, and
 * error reporting. Because the game and RuleManager state are shared, each test writes its own
 * rules first, and tests that bind a tag or redirect System.err undo that in finally. Several
 * checks are passed null for a level, entity or context.
 */
package com.cyleria.reliable_remover;

import static org.junit.jupiter.api.Assertions.*;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.game.StandInGame;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

class RulesTest {
    private static final class_1799 DIAMOND = new class_1799(class_1802.field_8477);

    @Test
    void theRulesFileDecidesTheChecks() {
        // Action names are matched without regard to case, as 'HIDE_INFO' shows; the poison rule
        // shows that effect ids take rules and replacements as items do.
        TestGame.rules("{'rules':[{'ids':['minecraft:stick'],'actions':['hide_creative']},"
            + "{'ids':['minecraft:emerald'],'actions':['remove']},{'ids':['minecraft:book'],'actions':['HIDE_INFO']},"
            + "{'ids':['minecraft:chest'],'actions':['block_interaction']},"
            + "{'ids':['minecraft:poison'],'actions':['remove'],'replacement':'minecraft:slowness'}]}");
        class_1799 stick = new class_1799(class_1802.field_8600), emerald = new class_1799(class_1802.field_8687), book = new class_1799(class_1802.field_8529);
        // hide_creative turns on the creative check alone.
        assertTrue(RuleManager.isCreativeBlocked(stick));
        assertFalse(RuleManager.isHidden(stick) || RuleManager.isRecipeViewerBlocked(stick));
        // REMOVE implies every item check but the info one, which stands apart.
        assertTrue(RuleManager.isHidden(emerald) && RuleManager.isTradeBlocked(emerald) && RuleManager.isDropsBlocked(emerald, null, null));
        assertFalse(RuleManager.isInfoBlocked(emerald));
        // HIDE_INFO, by contrast, sets the info check without hiding the item or blocking it in
        // recipe viewers.
        assertTrue(RuleManager.isInfoBlocked(book));
        assertFalse(RuleManager.isHidden(book) || RuleManager.isRecipeViewerBlocked(book));
        // block_interaction is checked against the method_9564 state of field_10034 at
        // field_10980, with null for the other two arguments.
        assertTrue(RuleManager.isBlockInteractionBlocked(class_2246.field_10034.method_9564(), null, class_2338.field_10980, null));
        var poison = class_7923.field_41174.method_47983(class_7923.field_41174.method_10223(class_2960.method_60655("minecraft", "poison")));
        // The replacement comes back as a class_2960 id, compared through method_55840; the remove
        // action on an effect also makes the creative check below true.
        assertEquals("minecraft:slowness", RuleManager.getEffectReplacement(poison, null, null).method_55840());
        assertTrue(RuleManager.isEffectCreativeBlocked(poison));
    }

    @Test
    void theBlacklistRemovesAnItemEverywhere() {
        // A blacklisted id turns on each check the next assertion lists, the loot check being
        // given a class_8567 for the server's method_30002 level with an empty map.
        StandInGame game = TestGame.rules("{'blacklist':['minecraft:diamond']}");
        assertTrue(RuleManager.isHidden(DIAMOND) && RuleManager.isCreativeBlocked(DIAMOND) && RuleManager.isRecipeViewerBlocked(DIAMOND)
            && RuleManager.isInventoryBlocked(DIAMOND) && RuleManager.isLootBlocked(DIAMOND, new net.minecraft.class_8567(game.server.method_30002(), java.util.Map.of())));
        // The give command is refused with a chat line naming the item "Diamond".
        assertEquals(List.of("[chat] Diamond has been removed from the game"), game.run("/give @s minecraft:diamond"));
    }

    @Test
    void aTagRuleMatchesOnlyAfterTheTagsAreResolved() {
        // Gets the game without writing rules, so the tag rule is loaded only after
        // releaseRegistries.
        StandInGame game = TestGame.game();
        var items = game.server.method_30611().method_30530(class_7924.field_41197);
        var tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("reliable_remover", "test_gems"));
        try {
            RuleManager.releaseRegistries();
            TestGame.rules("{'rules':[{'ids':['#reliable_remover:test_gems'],'actions':['remove']}]}");
            items.bindTag(tag, List.of(class_1802.field_8477));
            // Binding the tag after the rules were loaded does not change the answer; the tag rule
            // matches DIAMOND only once expandTagRules reads the tags from the server's
            // registries.
            assertFalse(RuleManager.isHidden(DIAMOND));
            RuleManager.expandTagRules(game.server.method_30611());
            assertTrue(RuleManager.isHidden(DIAMOND));
        } finally {
            // Unbinds the test tag and expands again, so the tag rule left in force matches
            // nothing for later tests even if a check failed.
            items.bindTag(tag, List.of());
            RuleManager.expandTagRules(game.server.method_30611());
        }
    }

    @Test
    void conditionsMatchOnlyAGivenAndListedLevelOrEntity() {
        // One rule is limited to the minecraft:the_nether dimension, the other to minecraft:zombie
        // entities.
        StandInGame game = TestGame.rules("{'rules':[{'ids':['minecraft:diamond'],'actions':['block_placement'],'dimensions':['minecraft:the_nether']},"
            + "{'ids':['minecraft:diamond'],'actions':['remove_drops'],'entities':['minecraft:zombie']}]}");
        class_3218 nether = new class_3218(game.server, class_1937.field_25180);
        // The placement check matches the level made with class_1937.field_25180; the server's
        // method_30002 level and a null level do not.
        assertTrue(RuleManager.isPlacementBlocked(DIAMOND, nether, null));
        assertFalse(RuleManager.isPlacementBlocked(DIAMOND, game.server.method_30002(), null) || RuleManager.isPlacementBlocked(DIAMOND, null, null));
        // The drops check matches only for an entity made from class_1299.field_6051; one from
        // field_6077, or no entity at all, does not.
        assertTrue(RuleManager.isDropsBlocked(DIAMOND, null, class_1299.field_6051.method_5883(nether)));
        assertFalse(RuleManager.isDropsBlocked(DIAMOND, null, class_1299.field_6077.method_5883(nether)) || RuleManager.isDropsBlocked(DIAMOND, null, null));
    }

    @Test
    void aReplacementKeepsTheCount() {
        TestGame.rules("{'rules':[{'ids':['minecraft:diamond'],'actions':['remove_equipment'],'replacement':'minecraft:stick'},"
            + "{'ids':['minecraft:emerald'],'actions':['remove'],'replacement':'minecraft:nosuchitem'}]}");
        // REMOVE_EQUIPMENT with a stick replacement turns a DIAMOND stack of 5 into field_8600
        // with the count 5 kept.
        class_1799 replaced = RuleManager.getReplacement(new class_1799(class_1802.field_8477, 5), Action.REMOVE_EQUIPMENT, null, null, "equipment");
        assertTrue(replaced.method_31574(class_1802.field_8600) && replaced.method_7947() == 5);
        // No rule gives REMOVE_DROPS for DIAMOND, so there is no replacement; a replacement id
        // naming no item also yields null rather than a stack.
        assertNull(RuleManager.getReplacement(DIAMOND, Action.REMOVE_DROPS, null, null, "drops"));
        assertNull(RuleManager.getReplacement(new class_1799(class_1802.field_8687), Action.REMOVE, null, null, "item"));
    }

    @Test
    void theGenerationAndDirtyFlagMoveOnceForEachChange() {
        TestGame.rules("{'blacklist':['minecraft:stick']}");
        // Drains the dirty flag left by the load above, so the following checks see only what
        // later loads do.
        RuleManager.consumeCreativeTabsDirty();
        int generation = RuleManager.getRulesGeneration();
        // Loading again with an unchanged file moves neither the generation nor the flag.
        RuleManager.load();
        assertEquals(generation, RuleManager.getRulesGeneration());
        assertFalse(RuleManager.consumeCreativeTabsDirty());
        // Adding one id bumps the generation by exactly 1 and sets the flag, which the second
        // consume shows is cleared by reading it.
        TestGame.rules("{'blacklist':['minecraft:stick','minecraft:book']}");
        assertEquals(generation + 1, RuleManager.getRulesGeneration());
        assertTrue(RuleManager.consumeCreativeTabsDirty());
        assertFalse(RuleManager.consumeCreativeTabsDirty());
    }

    @Test
    void malformedFilesAreReportedAndTheGameGoesOn() throws Exception {
        // System.err is swapped for a stream into log and put back in finally, so the warnings can
        // be searched after the run.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            TestGame.rules("{'blacklist':['minecraft:diamond']}");
            System.setErr(new PrintStream(log, true));
            // Both files are cut short: RuleManager keeps the earlier blacklist, so DIAMOND stays
            // hidden, and showRemovalMessage remains true.
            TestGame.rules("{'blacklist':[", "{'showRemovalMessage': 'maybe'");
            assertTrue(RuleManager.isHidden(DIAMOND) && ModConfig.get().showRemovalMessage);
            // An unknown action, a rule whose ids is not a list and an id with a space and a
            // capital are each reported while the rest of the file loads: the stick rule's
            // hide_creative still applies, and the earlier blacklist is gone, so DIAMOND is no
            // longer hidden.
            TestGame.rules("{'rules':[{'ids':['minecraft:stick'],'actions':['explode','hide_creative']},{'ids':'oops'},{'ids':['Bad Id'],'actions':['remove']}]}");
            assertTrue(RuleManager.isCreativeBlocked(new class_1799(class_1802.field_8600)));
            assertFalse(RuleManager.isHidden(DIAMOND));
            // With the settings file deleted, ModConfig.load writes a new one, which must hold
            // showJeiToast set to true in double-quoted JSON.
            Files.delete(FabricLoader.getInstance().getConfigDir().resolve("reliable_remover.json"));
            ModConfig.load();
            assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("reliable_remover.json")).contains("\"showJeiToast\": true"));
        } finally {
            System.setErr(err);
        }
        String text = log.toString();
        // Each file or rule problem above must have left its own line in the captured log.
        for (String line : List.of("Could not read the rules file", "Could not read the settings file", "Unknown action 'explode'", "Skipping a malformed rule", "Invalid id 'Bad Id'")) {
            assertTrue(text.contains(line), line);
        }
    }
}
