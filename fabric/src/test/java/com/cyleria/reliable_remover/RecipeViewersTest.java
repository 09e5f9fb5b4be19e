/*
 * Checks that rules hide entries in the JEI, EMI and JEED recipe viewers and that the mod's toast
 * overlay expires, all inside the one game TestGame starts. Each test first puts a rules file in
 * force with TestGame.rules, then builds viewer content and asserts what is still listed.
 * jeiHidesBlockedEntries and emiHidesRemovedStacks then call rules("{}") and assert that the
 * hidden entries come back without the viewer being rebuilt. The JEI tests stop JeiStarter in
 * finally, and shared values such as the permission level and the clock offset are reset there
 * too, so a failed assertion does not leak into other tests.
 */
package com.cyleria.reliable_remover;

import static com.cyleria.reliable_remover.TestGame.rules;
import static mezz.jei.api.constants.VanillaTypes.ITEM_STACK;
import static mezz.jei.api.recipe.RecipeIngredientRole.INPUT;
import static mezz.jei.api.recipe.RecipeIngredientRole.OUTPUT;
import static mezz.jei.library.runtime.JeiRuntime.itemSlot;
import static mezz.jei.library.runtime.JeiRuntime.typed;
import static org.junit.jupiter.api.Assertions.*;

import com.cyleria.reliable_recipes.client.SharedToastOverlay;
import com.cyleria.reliable_remover.client.Keybinds;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.registry.PlainEmiRecipe;
import dev.emi.emi.runtime.EmiReloadManager;
import dev.emi.emi.search.EmiSearch;
import java.util.List;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.runtime.JeiRuntime;
import mezz.jei.library.runtime.JeiStarter;
import net.fabricmc.loader.impl.game.StandInGame;
import net.mehvahdjukaar.jeed.Jeed;
import net.mehvahdjukaar.jeed.common.EffectInfo;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class RecipeViewersTest {
    /**
     * Stacks reused by several tests as recipe slots, hovered entries and lookups; being static,
     * any change a test made to one would carry into the others.
     */
    static final class_1799 DIAMOND = new class_1799(class_1802.field_8477), STONE = new class_1799(class_1802.STONE);

    /**
     * Reduces every ITEM_STACK ingredient JEI currently lists to its class_1792 through
     * method_7909, so tests check presence against class_1802 constants instead of comparing
     * stacks.
     */
    static List<class_1792> items(JeiRuntime jei) {
        return jei.getAllIngredients(ITEM_STACK).stream().map(class_1799::method_7909).toList();
    }

    /**
     * Sends a GLFW_KEY_DELETE event to the client's field_1774 handler, then returns what
     * TestGame.game().messages() reports, so callers can compare the exact chat and action-bar
     * lines that one press produced.
     */
    static List<String> pressDelete() {
        class_310.method_1551().field_1774.method_1466(0, GLFW.GLFW_KEY_DELETE, 0, 1, 0);
        return TestGame.game().messages();
    }

    // JEI: blocked items and fluids, the recipes using or making them, info, anvil and grindstone pages hide; a rules change restores and reapplies.
    @Test
    void jeiHidesBlockedEntries() {
        // Diamond and lava are blocked for the recipe viewer, stick only for info pages, and
        // minecraft:sharpness is removed. The checks below expect each entry gathered in hidden to
        // disappear: the sword recipe and the anvil page use DIAMOND as an input, the DIAMOND info
        // page names it directly, and the grindstone page takes a stack given sharpness. The info
        // page for field_8600 must hide while the crafting recipe named "stick" that outputs the
        // same item stays, so hide_info is expected to reach info pages only.
        StandInGame g = rules("{'rules':[{'ids':['minecraft:diamond','minecraft:lava'],'actions':['hide_recipe_viewer']},"
            + "{'ids':['minecraft:stick'],'actions':['hide_info']},{'ids':['minecraft:sharpness'],'actions':['remove']}]}");
        JeiRuntime jei = new JeiRuntime().addRegistryIngredients();
        // Recipes of this type are plain strings, so visibleRecipes(crafting) returns their names
        // and can be compared with List.of("stick").
        RecipeType<String> crafting = new RecipeType<>(class_2960.method_60655("minecraft", "crafting"), String.class);
        class_1799 sword = new class_1799(class_1802.DIAMOND_SWORD), sharp = sword.method_7972();
        class_2378<class_1887> enchantments = g.server.method_30611().method_30530(class_7924.field_41265);
        // Looks up minecraft:sharpness in the enchantment registry from the server's registry
        // access and adds it to sharp with 1, so the grindstone page's input carries the removed
        // enchantment.
        sharp.method_7978(enchantments.method_47983(enchantments.method_10223(class_2960.method_60655("minecraft", "sharpness"))), 1);
        // Keeps what each add call returned for the entries the rules should hide, so once the
        // rules are cleared the last check can ask JEI whether any of them is still hidden under
        // any of the four recipe types.
        List<Object> hidden = List.of(
            jei.addRecipe(crafting, "sword", List.of(itemSlot(INPUT, List.of(DIAMOND)), itemSlot(OUTPUT, List.of(sword)))),
            jei.addRecipe(crafting, "lava", List.of(itemSlot(INPUT, List.of(new class_1799(class_1802.field_8550))),
                JeiRuntime.slot(OUTPUT, typed(JeiRuntime.FLUID, new JeiRuntime.FluidStack(class_3612.field_15908, 1000))))),
            jei.addInfoRecipe(List.of(typed(ITEM_STACK, DIAMOND))), jei.addInfoRecipe(List.of(typed(ITEM_STACK, new class_1799(class_1802.field_8600)))),
            jei.addAnvilRecipe(List.of(sword), List.of(DIAMOND), List.of(sword)),
            jei.addGrindstoneRecipe(List.of(sharp), List.of(), List.of(sword)));
        // Controls that must survive: a recipe from STONE to field_8600 and an info page for
        // STONE. They are the only crafting recipe and the only info page the assertions expect to
        // remain.
        jei.addRecipe(crafting, "stick", List.of(itemSlot(INPUT, List.of(STONE)), itemSlot(OUTPUT, List.of(new class_1799(class_1802.field_8600)))));
        jei.addInfoRecipe(List.of(typed(ITEM_STACK, STONE)));
        try {
            // Starts JEI with the prepared runtime, then runs queued client tasks so work the
            // start scheduled has finished before anything is checked.
            JeiStarter.start(jei);
            class_310.method_1551().runTasks();
            assertFalse(items(jei).contains(class_1802.field_8477));
            // Of the fluids, only the field_15910 entry may remain listed.
            assertEquals(List.of(class_3612.field_15910), jei.getAllIngredients(JeiRuntime.FLUID).stream().map(JeiRuntime.FluidStack::fluid).toList());
            assertEquals(List.of("stick"), jei.visibleRecipes(crafting));
            // The single info page left is the STONE one; both the DIAMOND and the field_8600
            // pages are gone.
            assertEquals(1, jei.visibleRecipes(RecipeTypes.INFORMATION).size());
            assertTrue(jei.visibleRecipes(RecipeTypes.ANVIL).isEmpty() && jei.visibleRecipes(RecipeTypes.GRINDSTONE).isEmpty());
            // Clears every rule without restarting JEI, so the following checks show that the
            // change reaches the running runtime and that the fluid list is back to two entries.
            rules("{}");
            assertTrue(items(jei).contains(class_1802.field_8477) && jei.getAllIngredients(JeiRuntime.FLUID).size() == 2);
            assertTrue(hidden.stream().noneMatch(r -> jei.isHidden(crafting, r) || jei.isHidden(RecipeTypes.INFORMATION, r)
                || jei.isHidden(RecipeTypes.ANVIL, r) || jei.isHidden(RecipeTypes.GRINDSTONE, r)));
        } finally {
            // Runs even when an assertion fails, so a failed check does not leave JEI started for
            // other tests.
            JeiStarter.stop();
        }
    }

    // JEI Delete key: an operator's press over a hovered item removes it on the server, hides it and offers an undo; others are refused.
    @Test
    void jeiDeleteKeyRemovesHoveredItem() {
        // No rules, with showJeiToast turned off in the settings; the permission level changed
        // later is put back in finally.
        StandInGame g = rules("{}", "{'showJeiToast':false}");
        // Both the EMI and JEI delete key bindings must be in class_304.REGISTERED once the game
        // has started.
        assertTrue(class_304.REGISTERED.containsAll(List.of(Keybinds.EMI_DELETE_KEY, Keybinds.JEI_DELETE_KEY)));
        JeiRuntime jei = new JeiRuntime().addRegistryIngredients();
        try {
            JeiStarter.start(jei);
            // The Delete key acts on the entry set as hovered, here a typed DIAMOND stack.
            jei.hovered = typed(ITEM_STACK, DIAMOND);
            // One press by an operator yields two chat lines: the removal notice and a line ending
            // in [Undo].
            assertEquals(List.of("[chat] Removed minecraft:diamond from the game", "[chat] Removed minecraft:diamond [Undo]"), pressDelete());
            assertFalse(items(jei).contains(class_1802.field_8477));
            // From the client player's latest chat message, element 1 of method_10855() is taken
            // and its style read; the two checks below require its method_10970 to be of kind
            // field_11750 and to carry the undo command for minecraft:diamond.
            class_2583 undo = g.clientPlayer.chatMessages.get(g.clientPlayer.chatMessages.size() - 1).method_10855().get(1).method_10866();
            assertEquals(class_2558.class_2559.field_11750, undo.method_10970().method_10845());
            assertEquals("/rremover undo minecraft:diamond", undo.method_10970().method_10844());
            // Running that undo command through the game restores the item and reports it in chat.
            assertEquals(List.of("[chat] Restored minecraft:diamond"), g.run("rremover undo minecraft:diamond"));
            // With permission level 0 the same press is refused: only an action-bar line is
            // produced and STONE stays listed.
            g.clientPlayer.permissionLevel = 0;
            jei.hovered = typed(ITEM_STACK, STONE);
            assertEquals(List.of("[action bar] You need operator permission to remove items"), pressDelete());
            assertTrue(items(jei).contains(class_1802.STONE));
        } finally {
            // Restores level 4 even if a check failed, since the player belongs to the shared
            // game, then runs queued client tasks before JEI is stopped.
            g.clientPlayer.permissionLevel = 4;
            class_310.method_1551().runTasks();
            JeiStarter.stop();
        }
    }

    // SharedToastOverlay: drawn over every screen while fresh, then dropped.
    @Test
    void toastIsDrawnWhileFresh() {
        rules("{}");
        SharedToastOverlay.show(class_2561.method_43470("Item Deleted"), class_2561.method_43470("minecraft:stone"), STONE);
        class_332 graphics = new class_332();
        // Rendering a class_481 screen records what it drew in graphics.drawn; a fresh toast must
        // be among the draws.
        new class_481().method_25394(graphics, 0, 0, 0f);
        assertTrue(graphics.drawn.stream().anyMatch(d -> d.what().equals("Item Deleted")));
        try {
            // Moving class_156's clock offset 3001 ms ahead makes the toast stale for the render
            // into a new class_332. The offset then goes back to 0 and the same graphics is
            // rendered into again: nothing drawn in either pass shows the stale render dropped the
            // toast rather than skipping it while time was ahead.
            class_156.offsetMillis = 3001;
            new class_481().method_25394(graphics = new class_332(), 0, 0, 0f);
            class_156.offsetMillis = 0;
            new class_481().method_25394(graphics, 0, 0, 0f);
            assertEquals(List.of(), graphics.drawn);
        } finally {
            // The offset is static, so it is zeroed even when an assertion fails.
            class_156.offsetMillis = 0;
        }
    }

    // EMI: removed stacks leave the filtered list, recipes and workstations using them are refused, a rules change re-bakes.
    @Test
    void emiHidesRemovedStacks() {
        rules("{'blacklist':['minecraft:stick'],'rules':[{'ids':['minecraft:diamond'],'actions':['hide_recipe_viewer']}]}");
        // Rebuilds EMI's lists from the rules just loaded before filteredStacks is read.
        EmiReloadManager.reload();
        EmiStack diamond = EmiStack.of(DIAMOND), stone = EmiStack.of(STONE), stick = EmiStack.of(new class_1799(class_1802.field_8600));
        assertFalse(EmiStackList.filteredStacks.contains(diamond));
        assertTrue(EmiStackList.filteredStacks.contains(stone));
        EmiRegistryImpl registry = EmiReloadManager.getRegistry();
        // For DIAMOND and STONE alike, adds a crafting recipe with no inputs and the stack as its
        // only output, plus a workstation. Both recipes use the id t:r, so t:r appearing once
        // below is the STONE recipe, the DIAMOND recipe and workstation having been refused.
        for (EmiStack output : List.of(diamond, stone)) {
            registry.addRecipe(new PlainEmiRecipe(VanillaEmiRecipeCategories.CRAFTING, class_2960.method_60655("t", "r"), List.of(), List.of(output), true));
            registry.addWorkstation(VanillaEmiRecipeCategories.CRAFTING, output);
        }
        // an input slot hides the recipe only when every alternative is blacklisted
        for (List<EmiStack> input : List.of(List.of(stick, stone), List.of(stick))) {
            // The id ends in the input's size: t:in2 takes stick or stone, t:in1 stick alone, and
            // only t:in1 should be refused.
            registry.addRecipe(new PlainEmiRecipe(VanillaEmiRecipeCategories.CRAFTING, class_2960.method_60655("t", "in" + input.size()), List.of(EmiIngredient.of(input)), List.of(stone), true));
        }
        // Recipes come back in the order added, without the refused ones.
        assertEquals(List.of("t:r", "t:in2"), registry.getRecipes().stream().map(r -> r.getId().toString()).toList());
        assertEquals(List.of(stone), registry.getWorkstations(VanillaEmiRecipeCategories.CRAFTING));
        // Clearing the rules, with no further reload call, must bring DIAMOND back to the filtered
        // list and to search results for its id.
        rules("{}");
        assertTrue(EmiStackList.filteredStacks.contains(diamond) && EmiSearch.search("minecraft:diamond").contains(diamond));
    }

    // JEED: creative-blocked effects leave its effect list, recipe-viewer-blocked items its effect providers.
    @Test
    void jeedListsDropBlockedEntries() {
        // Both poison and diamond get hide_recipe_viewer; the effect list is compared by the
        // comp_349 value of each class_1294 entry, and the providers by the item method_7909 gives
        // for each stack.
        rules("{'rules':[{'ids':['minecraft:poison','minecraft:diamond'],'actions':['hide_recipe_viewer']}]}");
        assertFalse(Jeed.getEffectList().contains(class_1294.field_5899.comp_349()));
        assertTrue(Jeed.getEffectList().contains(class_1294.field_5904.comp_349()));
        List<class_1792> providers = EffectInfo.computeItemProviders().stream().map(class_1799::method_7909).toList();
        assertTrue(providers.contains(class_1802.STONE) && !providers.contains(class_1802.field_8477));
    }
}
