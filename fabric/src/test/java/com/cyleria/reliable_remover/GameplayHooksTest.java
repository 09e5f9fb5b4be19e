/*
 * Checks the gameplay hooks that enforce rules by calling game methods directly on TestGame's
 * client and server players, levels and entities. Each test loads rules, and sometimes settings,
 * with TestGame.rules, then compares return values, the resulting items and the messages TestGame
 * collects. Because the players, level and registries are shared across tests, each test empties
 * hands, inventories or placed blocks in a finally block, and some reload empty rules mid-test to
 * show that checks happen at a specific moment, such as on a tick or on load.
 */
package com.cyleria.reliable_remover;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.game.StandInGame;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class GameplayHooksTest {
    private static final class_1268 M = class_1268.field_5808;
    private static final class_1792 DIAMOND = class_1802.field_8477, STICK = class_1802.field_8600, EMERALD = class_1802.field_8687;

    /**
     * Builds a dropped-item entity at the origin holding one of the item; the drop test relies on
     * construction alone applying the rules.
     */
    private static class_1542 drop(class_1937 level, class_1792 item) {
        return new class_1542(level, 0, 0, 0, new class_1799(item));
    }

    @Test // use, use-on, entity and block interaction and placement of a blocked item fail with the message (silent when off); hidden tooltip line
    void blockedUseAndInteractionFail() {
        // Runs the same checks twice, with showRemovalMessage on and then off; only the expected
        // message list differs between the passes.
        for (boolean show : new boolean[] {true, false}) {
            StandInGame g = TestGame.rules("{'rules':[{'ids':['minecraft:stick','minecraft:chest'],'actions':['block_interaction']},{'ids':['minecraft:stone'],"
                + "'actions':['block_placement']},{'ids':['minecraft:emerald'],'actions':['remove']}]}", "{'showRemovalMessage':" + show + "}");
            class_746 p = g.clientPlayer;
            class_1937 lvl = p.method_37908();
            class_636 gm = class_310.method_1551().field_1761;
            class_1309 z = class_1299.field_6051.method_5883(lvl);
            class_2338 pos = new class_2338(7, 70, 7);
            class_3965 hit = new class_3965(class_243.field_1353, pos);
            class_2680 chest = class_2246.field_10034.method_9564();
            lvl.method_8501(pos, chest);
            try {
                class_1799 s = new class_1799(STICK);
                p.method_6122(M, s);
                // The stick is blocked for interaction, so all six of these calls with it in hand
                // must fail.
                List<Object> r = new ArrayList<>(List.of(s.method_7913(lvl, p, M).method_5467(), s.method_7981(new class_1838(p, M, hit)), s.method_7920(p, z, M),
                    p.method_7287(z, M), z.method_5664(p, class_243.field_1353, M), gm.method_2919(p, M)));
                // Stone is blocked for placement, while diamond has no rule here but is used on
                // the chest, which is blocked for interaction; both pairs of calls therefore fail,
                // with different messages.
                for (class_1792 item : List.of(class_1802.STONE, DIAMOND)) {
                    p.method_6122(M, new class_1799(item));
                    r.add(gm.method_2896(p, M, hit));
                    r.add(p.method_6047().method_7981(new class_1838(p, M, hit)));
                }
                r.add(chest.method_55781(lvl, p, hit));
                r.add(chest.method_55780(class_1799.field_8037, lvl, p, M, hit));
                // Ten failures: six stick calls plus two calls for each of the two items in the
                // loop; the chest's own two calls return the last two values.
                List<Object> fails = new ArrayList<>(Collections.nCopies(10, class_1269.field_5814));
                fails.addAll(List.of(class_1269.field_5811, class_9062.field_47732));
                assertEquals(fails, r);
                String i = "[action bar] This interaction is disabled", pl = "[action bar] Placing this item is disabled";
                List<String> m = new ArrayList<>(Collections.nCopies(6, i));
                // Messages follow call order: six for the stick, two placement messages for stone,
                // two interaction messages for diamond on the chest, then two for the chest
                // itself.
                m.addAll(List.of(pl, pl, i, i, i, i));
                assertEquals(show ? m : List.of(), g.messages());
                List<class_2561> tip = new class_1799(EMERALD).method_7950(class_1792.class_9635.EMPTY, p, class_1836.field_41070);
                // The removed emerald's tooltip ends with the removal line, while the stick's
                // tooltip stays at one line, so block_interaction adds no line.
                assertEquals("This item has been removed from the game", tip.get(tip.size() - 1).getString());
                assertEquals(1, s.method_7950(class_1792.class_9635.EMPTY, p, class_1836.field_41070).size());
            } finally {
                // Empties the hand and puts back field_10124 at the chest position so the second
                // pass and other tests start clean.
                p.method_6122(M, class_1799.field_8037);
                lvl.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
    }

    @Test // attack and swing are blocked per rule, each message per its own setting; the swing rule comes first
    void attackAndSwing() {
        String a = "[action bar] Attacking with this item is disabled", s = "[action bar] Swinging this item is disabled";
        // Each settings string maps to its expected messages. With no settings the sequence is
        // attack (client, sword), attack (server, sword), swing (stick). Turning off attack
        // messages leaves only the swing; turning off swing messages leaves the two sword attacks,
        // because the stick hits its swing rule first and never reaches the attack message.
        Map.of("{}", List.of(a, a, s), "{'showAttackMessage':false}", List.of(s), "{'showHandSwingMessage':false}", List.of(a, a)).forEach((settings, expected) -> {
            StandInGame g = TestGame.rules("{'rules':[{'ids':['minecraft:diamond_sword'],'actions':['block_attack']},"
                + "{'ids':['minecraft:stick'],'actions':['block_attack','block_hand_swing']}]}", settings);
            class_310 mc = class_310.method_1551();
            class_1309 z = class_1299.field_6051.method_5883(g.clientPlayer.method_37908());
            mc.field_1765 = new class_3966(z);
            try {
                g.clientPlayer.method_6122(M, new class_1799(class_1802.DIAMOND_SWORD));
                g.serverPlayer.method_6122(M, new class_1799(class_1802.DIAMOND_SWORD));
                assertFalse(mc.method_1536());
                // The server-side attack is refused too; the health check below still reads 20
                // after all three attempts, so no damage landed.
                g.serverPlayer.method_7324(z);
                g.clientPlayer.method_6122(M, new class_1799(STICK));
                assertFalse(mc.method_1536());
                assertEquals(20, z.method_6032());
                assertEquals(expected, g.messages());
            } finally {
                mc.field_1765 = null;
                g.clientPlayer.method_6122(M, class_1799.field_8037);
                g.serverPlayer.method_6122(M, class_1799.field_8037);
            }
        });
    }

    @Test // blocked mob equipment and framed items are cleared or replaced, players never; the slot cache re-checks after a rules change
    void mobEquipmentAndItemFrames() {
        StandInGame g = TestGame.rules("{}");
        class_3218 lvl = g.server.method_30002();
        class_1309 z = class_1299.field_6051.method_5883(lvl);
        z.method_5673(class_1304.field_6173, new class_1799(class_1802.DIAMOND_SWORD));
        z.method_5673(class_1304.field_6169, new class_1799(DIAMOND, 2));
        // The first tick runs under empty rules, so the slot cache records these items as allowed;
        // the next tick must re-check them after the rules change.
        z.method_5773();
        TestGame.rules("{'rules':[{'ids':['minecraft:diamond_sword'],'actions':['remove_equipment']},"
            + "{'ids':['minecraft:diamond'],'actions':['remove_equipment'],'replacement':'minecraft:emerald'}]}");
        z.method_5773();
        assertTrue(z.method_6047().method_7960());
        // The sword slot is emptied, and the two diamonds become two emeralds, keeping their
        // count.
        assertEquals("2 minecraft:emerald", z.method_6118(class_1304.field_6169).toString());
        g.serverPlayer.method_6122(M, new class_1799(class_1802.DIAMOND_SWORD));
        try {
            // A player holding the blocked sword still has it after a tick, because equipment
            // removal leaves players alone.
            g.serverPlayer.method_5773();
            assertSame(class_1802.DIAMOND_SWORD, g.serverPlayer.method_6047().method_7909());
        } finally {
            g.serverPlayer.method_6122(M, class_1799.field_8037);
        }
        // Frames apply the same rules when an item is set: the sword leaves the frame empty and
        // the diamond turns into an emerald.
        class_1533 f = class_1299.field_6043.method_5883(lvl);
        f.method_6933(new class_1799(class_1802.DIAMOND_SWORD), false);
        assertTrue(f.method_6940().method_7960());
        f.method_6933(new class_1799(DIAMOND), false);
        assertSame(EMERALD, f.method_6940().method_7909());
    }

    @Test // a blocked dropped item is replaced or its entity discarded: when set, every 20 ticks and on load
    void droppedItems() {
        String rules = "{'rules':[{'ids':['minecraft:diamond'],'actions':['remove_drops'],'replacement':'minecraft:emerald'},{'ids':['minecraft:stick'],'actions':['remove_drops']}]}";
        class_3218 lvl = TestGame.rules(rules).server.method_30002();
        // With the rules already loaded, construction alone replaces the diamond and discards the
        // stick entity.
        assertSame(EMERALD, drop(lvl, DIAMOND).method_6983().method_7909());
        assertTrue(drop(lvl, STICK).method_31481());
        TestGame.rules("{}");
        // These two are built under empty rules and ticked once, which counts as their check; the
        // blocking rules only load afterwards.
        class_1542 d = drop(lvl, DIAMOND), s = drop(lvl, STICK);
        d.method_5773();
        s.method_5773();
        TestGame.rules(rules);
        // Nineteen more ticks, so twenty in all, leave both untouched; the next tick is the next
        // check and applies the rules.
        for (int t = 1; t < 20; t++) {
            d.method_5773();
            s.method_5773();
        }
        assertFalse(d.method_6983().method_7909() != DIAMOND || s.method_31481());
        d.method_5773();
        s.method_5773();
        assertTrue(d.method_6983().method_7909() == EMERALD && s.method_31481());
        // A saved entity whose only data is a diamond item id comes back as an emerald on load,
        // before any tick.
        class_2487 item = new class_2487(), tag = new class_2487();
        item.method_10582("id", "minecraft:diamond");
        tag.method_10566("Item", item);
        class_1542 loaded = class_1299.field_6052.method_5883(lvl);
        loaded.method_5749(tag);
        assertSame(EMERALD, loaded.method_6983().method_7909());
    }

    @Test // blocked effects are not applied, replaced ones become the replacement; potion tooltips and brewing follow the rules
    void effects() {
        StandInGame g = TestGame.rules("{'rules':[{'ids':['minecraft:poison','minecraft:emerald'],'actions':['remove']},"
            + "{'ids':['minecraft:speed'],'actions':['remove'],'replacement':'minecraft:slowness'}]}");
        class_1309 z = class_1299.field_6051.method_5883(g.server.method_30002());
        // The first effect is refused outright, so adding it returns false. The second is accepted
        // but stored as its replacement: the map holds only field_5909, keeping the original
        // duration 200, amplifier 2 and three flags.
        assertFalse(z.method_37222(new class_1293(class_1294.field_5899, 100, 1), null));
        assertTrue(z.method_37222(new class_1293(class_1294.field_5904, 200, 2, true, false, true), null));
        assertEquals(Set.of(class_1294.field_5909), z.method_6088().keySet());
        class_1293 e = z.method_6088().get(class_1294.field_5909);
        assertEquals(List.of(200, 2, true, false, true), List.of(e.method_5584(), e.method_5578(), e.method_5591(), e.method_5581(), e.method_5592()));
        List<String> lines = new ArrayList<>();
        // Of three effects the tooltip writes only two lines, Slowness and Strength: the removed
        // effect drops out and the replaced one shows its replacement.
        class_1844.method_8065(List.of(new class_1293(class_1294.field_5899, 1, 0), new class_1293(class_1294.field_5904, 1, 0),
            new class_1293(class_1294.field_5910, 1, 0)), c -> lines.add(c.getString()), 1, 20);
        assertEquals(List.of("Slowness", "Strength"), lines);
        // This mix's output, emerald, is removed, so the source and ingredient are not accepted
        // and brewing hands back the very same source stack.
        class_1845 brewing = new class_1845();
        brewing.addMix(class_1802.field_8574, DIAMOND, EMERALD);
        class_1799 source = new class_1799(class_1802.field_8574), ingredient = new class_1799(DIAMOND);
        assertFalse(brewing.method_8072(source, ingredient));
        assertSame(source, brewing.method_8078(ingredient, source));
    }

    @Test // /give refuses a removed item with the mod's message and gives nothing; other items are given
    void giveRefusesRemovedItems() {
        StandInGame g = TestGame.rules("{'blacklist':['minecraft:diamond']}");
        try {
            // Diamond is blacklisted, so /give answers with the removal message and leaves both
            // the hand and the inventory empty; the unlisted stick is given with its count of 2.
            assertEquals(List.of("[chat] Diamond has been removed from the game"), g.run("/give Player minecraft:diamond"));
            assertTrue(g.serverPlayer.method_6047().method_7960() && g.serverPlayer.inventory.isEmpty());
            g.run("/give Player minecraft:stick 2");
            assertEquals("2 minecraft:stick", g.serverPlayer.method_6047().toString());
        } finally {
            g.serverPlayer.method_6122(M, class_1799.field_8037);
            g.serverPlayer.inventory.clear();
        }
    }

    @Test // the anvil strips blocked enchantments from its result, and swaps a replaced result or empties a hidden one
    void anvilResult() {
        StandInGame g = TestGame.rules("{'rules':[{'ids':['minecraft:mending','minecraft:diamond'],'actions':['remove']},"
            + "{'ids':['minecraft:diamond_sword'],'actions':['remove'],'replacement':'minecraft:stick'}]}");
        class_2378<class_1887> reg = g.server.method_30611().method_30530(class_7924.field_41265);
        class_6880<class_1887> sharpness = reg.method_47983(reg.method_10223(class_2960.method_60655("minecraft", "sharpness")));
        class_1799 book = new class_1799(class_1802.field_8598);
        // The book carries sharpness 2 and the removed mending 1, and stays in the second input
        // slot for all three rounds.
        book.method_7978(sharpness, 2);
        book.method_7978(reg.method_47983(reg.method_10223(class_2960.method_60655("minecraft", "mending"))), 1);
        class_1706 anvil = new class_1706();
        anvil.method_7611(1).method_7673(book);
        List<class_1799> results = new ArrayList<>();
        // Left inputs: the allowed stick keeps only sharpness, the diamond sword is replaced by a
        // stick, and the removed diamond yields an empty result.
        for (class_1792 left : List.of(STICK, class_1802.DIAMOND_SWORD, DIAMOND)) {
            anvil.method_7611(0).method_7673(new class_1799(left));
            anvil.method_24928();
            results.add(anvil.method_7611(2).method_7677());
        }
        assertEquals(Set.of(sharpness), results.get(0).method_58695(class_9334.field_49633, class_9304.field_49385).method_57534());
        assertSame(STICK, results.get(1).method_7909());
        assertTrue(results.get(2).method_7960());
    }
}
