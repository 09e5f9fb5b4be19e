/*
 * Checks how rules reshape generated content: loot rolls and loot functions, trade offers, the
 * enchanting list and /enchant, painting choice, creative tabs, tag rules and recipe lists. Table
 * wraps class_52 around a fixed list of entries plus one function that increments the static rolls
 * counter and returns its stack unchanged, so tests can count rerolls. params and ctx build a
 * fresh context on TestGame's overworld from a seed, which keeps each roll repeatable. Every test
 * loads its own rules with TestGame.rules, and those that touch shared registries or tabs restore
 * them in finally.
 */
package com.cyleria.reliable_remover;

import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyleria.reliable_remover.config.RuleManager;
import java.util.*;
import java.util.function.BiFunction;
import java.util.stream.Stream;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class LootTradeTabsTest {
    /**
     * Shared across Table instances; the loot-table test resets it to 0 before reading it.
     */
    static int rolls;

    static class Table extends class_52 {
        Table(class_1792... items) {
            // Each item becomes a stack of 2, which is why the expected loot strings read with a
            // count of 2.
            this(Stream.of(items).map(i -> new class_1799(i, 2)).toList());
        }

        Table(List<class_1799> entries) {
            super(1, entries, List.of((s, c) -> { rolls++; return s; }));
        }

        /**
         * A new seeded context on each call, so the same seed gives the same result.
         */
        List<class_1799> roll(long seed) {
            return method_319(ctx(seed));
        }
    }

    static class_8567 params() {
        return new class_8567(TestGame.game().server.method_30002(), Map.of());
    }

    static class_47 ctx(long seed) {
        return new class_47(params(), class_5819.method_43049(seed));
    }

    static class_6880<class_1887> ench(String name) {
        class_2378<class_1887> r = TestGame.game().server.method_30611().method_30530(class_7924.field_41265);
        return r.method_47983(r.method_10223(class_2960.method_60655("minecraft", name)));
    }

    static class_1914 offer(class_1792 a, class_1792 b, class_1792 result) {
        return new class_1914(new class_9306(a), Optional.of(new class_9306(b)), new class_1799(result), 1, 1, 0);
    }

    @Test // loot table: blocked stacks leave, rerolls up to 5 rolls; replacements as they are; bare books become books; chest rule in chest fills
    void lootTableRerollsReplacesAndUsesChestRule() {
        TestGame.rules("{'rules':[{'ids':['minecraft:diamond'],'actions':['remove_drops']},{'ids':['minecraft:stick'],'actions':['remove_loot']},"
            + "{'ids':['minecraft:emerald'],'actions':['remove_drops'],'replacement':'minecraft:enchanted_book'},{'ids':['minecraft:mending'],'actions':['remove']}]}");
        // A table holding only diamond, which is blocked, keeps rerolling until five rolls are
        // used and returns nothing, leaving the counter at 5.
        rolls = 0;
        assertEquals(List.of(), new Table(field_8477).roll(0));
        assertEquals(5, rolls);
        // With stick and diamond, only the two sticks come back and the counter rises by 2, from 5
        // to 7; stick's remove_loot rule does not apply to a plain roll.
        assertEquals("[2 minecraft:stick]", new Table(field_8600, field_8477).roll(1).toString());
        assertEquals(7, rolls);
        // The replacement enchanted book is kept as is, and a book whose only enchantment is
        // removed comes back as 2 plain books.
        assertEquals("[2 minecraft:enchanted_book]", new Table(field_8687).roll(0).toString());
        var book = new class_1799(field_8598, 2);
        book.method_7978(ench("mending"), 1);
        assertEquals("[2 minecraft:book]", new Table(List.of(book)).roll(0).toString());
        var chest = new class_1277(1);
        // A chest fill applies the stick's remove_loot rule and leaves the slot empty, while a
        // plain roll of the same table still returns one stack.
        new Table(field_8600).method_329(chest, params(), 0);
        assertTrue(chest.method_5438(0).method_7960());
        assertEquals(1, new Table(field_8600).roll(0).size());
    }

    @Test // loot functions: blocked enchantments are stripped, a book left bare becomes a plain book of the same count
    void lootFunctionsStripEnchantments() {
        TestGame.rules("{'rules':[{'ids':['minecraft:mending'],'actions':['remove']}]}");
        var m = ench("mending");
        // Three loot functions, each with mending as its only choice, all turn 3
        // class_1802.field_8529 into 3 plain books.
        for (BiFunction<class_1799, class_47, class_1799> f : List.<BiFunction<class_1799, class_47, class_1799>>of(
            new class_109(List.of(m))::method_522, new class_106(1)::method_522, new class_5642(Map.of(m, 1))::method_522)) {
            assertEquals("3 minecraft:book", f.apply(new class_1799(field_8529, 3), ctx(6)).toString());
        }
        // With mending and sharpness both offered, only sharpness remains and the result is still
        // read as an enchanted book.
        var book = new class_5642(Map.of(m, 1, ench("sharpness"), 5)).method_522(new class_1799(field_8529), ctx(0));
        assertEquals(Set.of(ench("sharpness")), class_1772.method_7806(book));
    }

    @Test // trades: offers with a blocked stack are dropped; traded books and items lose blocked enchantments, a bare book offer becomes a book for emeralds and a book
    void tradesDropBlockedOffersAndStripEnchantments() {
        var g = TestGame.rules("{'rules':[{'ids':['minecraft:diamond'],'actions':['block_trade']},{'ids':['minecraft:mending'],'actions':['remove']}]}");
        var keep = offer(field_8687, field_8600, field_8529);
        var offers = new class_1916();
        // Diamond in the first input, the second input or the result is enough to drop an offer,
        // so only keep survives.
        offers.addAll(List.of(offer(field_8477, field_8600, field_8529), offer(field_8687, field_8477, field_8529), offer(field_8687, field_8600, field_8477), keep));
        assertEquals(List.of(keep), new class_1728(offers).method_17438());
        // Seed 6 draws an offer that is left bare after stripping, so EnchantBookForEmeraldsMixin
        // swaps in 11 emeralds plus a book for a book, keeping 12, 5 and 0.2 from the original;
        // seed 0 still yields an enchanted book.
        var o = new class_3853.class_1648(5).method_7246(g.serverPlayer, class_5819.method_43049(6));
        assertEquals("[11 minecraft:emerald, 1 minecraft:book, 1 minecraft:book, 12, 5, 0.2]",
            List.of(o.method_8246(), o.method_8247(), o.method_8250(), o.method_8248(), o.method_19279(), o.method_19278()).toString());
        assertTrue(new class_3853.class_1648(5).method_7246(g.serverPlayer, class_5819.method_43049(0)).method_8250().method_31574(field_8598));
        // For seed 6 the sword result's enchantments equal class_9304.field_49385, so stripping
        // also reaches items that are not books.
        var sword = new class_3853.class_4163(DIAMOND_SWORD, 1, 3, 5).method_7246(g.serverPlayer, class_5819.method_43049(6)).method_8250();
        assertEquals(class_9304.field_49385, sword.method_57824(class_9334.field_49633));
    }

    @Test // enchanting: blocked enchantments leave the table's list; /enchant of one on one target fails as incompatible
    void enchantingLeavesOutBlockedEnchantments() {
        var g = TestGame.rules("{'rules':[{'ids':['minecraft:mending'],'actions':['remove']}]}");
        var s = ench("sharpness");
        // Of mending and sharpness offered at 30, only sharpness reaches the list.
        assertEquals(List.of(s), class_1890.method_8229(30, new class_1799(DIAMOND_SWORD), Stream.of(ench("mending"), s)).stream().map(e -> e.field_9093).toList());
        var hand = g.serverPlayer.method_6047();
        var sword = new class_1799(DIAMOND_SWORD);
        g.serverPlayer.method_6122(class_1268.field_5808, sword);
        try {
            // EnchantCommandMixin throws before the command runs and names the held item; the
            // allowed sharpness then goes through, and the sword ends with sharpness alone.
            assertEquals(List.of("[chat] Diamond Sword cannot support that enchantment"), g.run("enchant @s minecraft:mending"));
            g.run("enchant @s minecraft:sharpness");
            assertEquals(Set.of(s), sword.method_57824(class_9334.field_49633).method_57534());
        } finally {
            g.serverPlayer.method_6122(class_1268.field_5808, hand);
        }
    }

    @Test // paintings: a removed variant is never chosen, the others keep their order; a recipe-viewer rule doesn't remove it
    void paintingSkipsBlockedVariant() {
        var g = TestGame.rules("{'rules':[{'ids':['minecraft:kebab'],'actions':['remove']}]}");
        // With kebab removed, the pick at the origin falls to aztec; under a hide_recipe_viewer
        // rule kebab is chosen as before.
        assertEquals("minecraft:aztec", class_1534.method_43401(g.server.method_30002(), class_2338.field_10980).orElseThrow().getVariant().method_55840());
        g = TestGame.rules("{'rules':[{'ids':['minecraft:kebab'],'actions':['hide_recipe_viewer']}]}");
        assertEquals("minecraft:kebab", class_1534.method_43401(g.server.method_30002(), class_2338.field_10980).orElseThrow().getVariant().method_55840());
    }

    @Test // creative tabs: blocked items leave the tab and its search unless removeItemsFromCreativeTabs is off; a rules change rebuilds the tabs once
    void creativeTabsLeaveOutBlockedItemsAndRebuildOnce() {
        // The tab's entries are diamond then stick; it is added for this test and removed again in
        // finally.
        var tab = class_7706.add(new class_1761(p -> List.of(new class_1799(field_8477), new class_1799(field_8600))));
        try {
            var h = TestGame.rules("{'rules':[{'ids':['minecraft:diamond'],'actions':['hide_creative']}]}").server.method_30611();
            var f = new class_7699(7);
            // The first build returns true and both of the tab's lists show only the stick; an
            // unchanged second call returns false, which is the once-only rebuild.
            assertTrue(class_7706.method_47330(f, true, h));
            assertEquals("{1 minecraft:stick}{1 minecraft:stick}", "" + tab.method_47313() + tab.method_47312());
            assertFalse(class_7706.method_47330(f, true, h));
            TestGame.rules("{'rules':[{'ids':['minecraft:stick'],'actions':['hide_creative']}]}");
            // After switching the rule to stick, one call rebuilds and the next does not, leaving
            // only diamond.
            assertTrue(class_7706.method_47330(f, true, h));
            assertFalse(class_7706.method_47330(f, true, h));
            assertEquals("{1 minecraft:diamond}", "" + tab.method_47313());
            // With removeItemsFromCreativeTabs false, the stick rule no longer filters the tab, so
            // both entries stay.
            TestGame.rules("{'rules':[{'ids':['minecraft:stick'],'actions':['hide_creative']}]}", "{'removeItemsFromCreativeTabs':false}");
            class_7706.method_47330(f, false, h);
            assertEquals(2, tab.method_47313().size());
        } finally {
            class_7706.method_47341().remove(tab);
        }
    }

    @Test // tags: tag rules take effect when the client handles the tags packet
    void tagRulesApplyWhenTagsArrive() {
        var g = TestGame.rules("{'rules':[{'ids':['#minecraft:curse'],'actions':['remove']}]}");
        try {
            // The tags packet maps minecraft:curse to mending, which expands the #minecraft:curse
            // rule so mending leaves the list even at level 1; finally expands the tag rules again
            // from the server's registries.
            new class_634(g.server, g.serverPlayer, class_5455.class_6890.vanilla()).method_11126(new class_2790(
                Map.of(class_7924.field_41265, Map.of(class_2960.method_60655("minecraft", "curse"), List.of(class_2960.method_60655("minecraft", "mending"))))));
            assertEquals(List.of(), class_1890.method_8229(1, new class_1799(field_8529), Stream.of(ench("mending"))));
        } finally {
            RuleManager.expandTagRules(g.server.method_30611());
        }
    }

    @Test // server stop: the held registries are released, so tags of rules loaded afterwards stay unresolved
    void serverStopReleasesRegistries() {
        var g = TestGame.rules("{}");
        g.reloadData();
        class_310.method_1551().runTasks();
        try {
            // A new server's method_3782 releases the registries that were held, so the
            // #minecraft:swords rule loaded afterwards cannot resolve and the sword still drops.
            new MinecraftServer().method_3782();
            TestGame.rules("{'rules':[{'ids':['#minecraft:swords'],'actions':['remove_drops']}]}");
            assertEquals(1, new Table(DIAMOND_SWORD).roll(0).size());
        } finally {
            RuleManager.expandTagRules(g.server.method_30611());
        }
    }

    @Test // recipes: a sawmill type's recipes with a hidden output are left out, other types untouched
    void sawmillRecipesWithHiddenOutputLeftOut() {
        TestGame.rules("{'blacklist':['minecraft:diamond']}");
        var rm = new class_1863();
        class_3956<class_1860.Simple> saw = class_3956.register("mymod:sawmill"), other = class_3956.register("mymod:cutting");
        var d = new class_8786<>(class_2960.method_60655("mymod", "d"), new class_1860.Simple(new class_1799(field_8477)));
        var s = new class_8786<>(class_2960.method_60655("mymod", "s"), new class_1860.Simple(new class_1799(field_8600)));
        // Both recipes go into both types, but only the type registered as mymod:sawmill loses the
        // recipe whose output, diamond, is hidden, and the order of the rest is kept.
        List.of(saw, other).forEach(t -> List.of(d, s).forEach(r -> rm.add(t, r)));
        assertEquals(List.of(s), rm.method_30027(saw));
        assertEquals(List.of(d, s), rm.method_30027(other));
    }
}
