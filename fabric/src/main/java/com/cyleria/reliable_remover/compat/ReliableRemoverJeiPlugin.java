/*
 * Hides, inside the JEI recipe viewer, the item stacks and fluids that RuleManager marks as
 * removed, along with the recipes that depend on them. It does this only through JEI's runtime
 * remove/hide calls, and each call is paired with an undo action on RESTORE_ACTIONS.
 * onRuntimeAvailable stores the runtime and fluid type, loads the rules and defers apply() to a
 * later client task. refresh() replays the undo actions in reverse, then runs apply() again, so a
 * rule change never stacks hides on top of older ones. Recipe hiding walks several stages: focus
 * lookup, then a per-recipe layout check of each slot's ingredients.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.platform.Services;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3611;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Found by JEI through the annotation; all state is static, so the helper methods and refresh()
 * can run without the plugin instance.
 */
@JeiPlugin
public class ReliableRemoverJeiPlugin implements IModPlugin {

    // Stack of "undo" actions, recorded in the order hide operations are applied.
    // Unhiding runs in reverse (LIFO) order.
    private static final List<Runnable> RESTORE_ACTIONS = new ArrayList<>();

    // Hiding through JEI is skipped when Too Many Recipe Viewers is loaded.
    private static final boolean TMRV_LOADED = Services.PLATFORM.isModLoaded("toomanyrecipeviewers");

    /**
     * Set in onRuntimeAvailable and cleared in onRuntimeUnavailable; a null value is the signal
     * for public entry points to do nothing.
     */
    private static IJeiRuntime runtime;
    /**
     * Cached so the fluid helpers and the slot checks, which have no runtime argument, can build
     * fluid focuses and read fluid ingredients.
     */
    private static IIngredientTypeWithSubtypes<class_3611, ?> fluidType;
    /**
     * Guards the sync callback so that a JEI runtime restart does not register it a second time
     * with RuleManager.
     */
    private static boolean syncHookRegistered;

    /**
     * Queues the task on the client's executor instead of running it inline, so it runs on a later
     * pass of the client thread.
     */
    static void runLater(Runnable task) {
        class_310.method_1551().method_18858(task);
    }

    /**
     * The current runtime. Null while JEI is unavailable.
     */
    public static IJeiRuntime getRuntime() {
        return runtime;
    }

    /**
     * Safe to call repeatedly: with no runtime it returns at once, and otherwise it restores all
     * recorded hides before hiding again from the current rules.
     */
    public static void refresh() {
        if (runtime == null) return;

        // Undo previous hides first so nothing is hidden twice.
        for (int i = RESTORE_ACTIONS.size() - 1; i >= 0; i--) {
            // Each restore action runs in its own try, so one failure is logged and the remaining
            // earlier actions still run.
            try {
                RESTORE_ACTIONS.get(i).run();
            } catch (Throwable t) {
                Constants.LOG.warn("Failed to restore a JEI entry", t);
            }
        }
        // Cleared only after every action has been attempted; apply() then records a fresh set of
        // undo actions.
        RESTORE_ACTIONS.clear();
        apply();
    }

    /**
     * Immediately removes a single item from JEI's live item list, using the same remove/add
     * mechanism as {@link #apply()}.
     */
    public static void hideItem(class_1799 stack) {
        // Unlike apply(), this does not check removeItemsFromRecipeViewers or the item's rules;
        // the caller decides that the stack should go.
        if (runtime == null || TMRV_LOADED || stack.method_7960()) return;
        IIngredientManager ingredientManager = runtime.getIngredientManager();
        // Use the JEI-registered variants (which may include components such as enchantments),
        // not the given stack itself.
        List<class_1799> matching = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK).stream()
            .filter(s -> s.method_7909() == stack.method_7909())
            .toList();
        // Matching compares only the item, so every registered variant of it is removed, for
        // example each enchanted form. The undo action is recorded like any other, so the next
        // refresh() adds them back.
        hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, matching);
    }

    /**
     * Hides removed ingredients and recipes that use them. This only hides entries at runtime,
     * so each hide can be undone through {@link #RESTORE_ACTIONS}.
     */
    private static void apply() {
        // With either condition set, nothing is hidden and RESTORE_ACTIONS stays empty, so a later
        // refresh() has nothing to undo.
        if (TMRV_LOADED || !ModConfig.get().removeItemsFromRecipeViewers) return;
        try {
            IIngredientManager ingredientManager = runtime.getIngredientManager();

            // The removed stacks are collected once and reused both to build recipe focuses and to
            // remove the ingredients themselves.
            List<class_1799> items = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK)
                .stream()
                .filter(RuleManager::isRecipeViewerBlocked)
                .toList();

            List<?> fluids = getHiddenFluids(ingredientManager, fluidType);

            // Hide the recipes using removed ingredients first, then the ingredients themselves.
            hideRecipesUsing(items, fluids);
            // Info, anvil and grindstone recipes are checked by their own rules, separate from the
            // focus-based pass above.
            hideInfoRecipes();
            hideAnvilRecipes();
            hideGrindstoneRecipes();
            // These calls come last, so the recipe checks above run while the ingredients are
            // still registered. Undo runs in reverse, so the ingredients come back before the
            // recipes are unhidden.
            hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, items);
            hideFluids(ingredientManager, fluidType, fluids);
        } catch (Throwable t) {
            Constants.LOG.error("Failed to hide removed items from JEI", t);
        }
    }

    /**
     * Does nothing for an empty list, so no empty undo action is recorded. The undo adds back the
     * same list object that was removed.
     */
    private static <T> void hideIngredients(IIngredientManager ingredientManager, IIngredientType<T> type, List<T> ingredients) {
        if (ingredients.isEmpty()) return;
        ingredientManager.removeIngredientsAtRuntime(type, ingredients);
        RESTORE_ACTIONS.add(() -> ingredientManager.addIngredientsAtRuntime(type, ingredients));
    }

    /**
     * A fluid is hidden by its base fluid's registry id, so every variant of one base fluid is
     * treated the same way.
     */
    private static <T> List<T> getHiddenFluids(IIngredientManager ingredientManager, IIngredientTypeWithSubtypes<class_3611, T> type) {
        return ingredientManager.getAllIngredients(type).stream()
            .filter(fluid -> isFluidHidden(type.getBase(fluid)))
            .toList();
    }

    /**
     * The cast is needed because apply() keeps the fluid list as List<?>; it holds because the
     * list came from getHiddenFluids with the same fluidType.
     */
    private static <T> void hideFluids(IIngredientManager ingredientManager, IIngredientTypeWithSubtypes<class_3611, T> type, List<?> fluids) {
        @SuppressWarnings("unchecked")
        List<T> typedFluids = (List<T>) fluids;
        hideIngredients(ingredientManager, type, typedFluids);
    }

    private static boolean isFluidHidden(class_3611 fluid) {
        return RuleManager.isFluidHidden(class_7923.field_41173.method_10221(fluid).toString());
    }

    /**
     * Hides recipes that have an input or output slot whose ingredients are all removed.
     * Candidate recipes are found through a focus lookup on the given ingredients and hidden
     * by their exact typed object, which is what {@link IRecipeManager#hideRecipes} keys on.
     */
    private static void hideRecipesUsing(List<class_1799> items, List<?> fluids) {
        // With nothing removed, no focus exists, and an unlimited category lookup would be
        // pointless work.
        if (items.isEmpty() && fluids.isEmpty()) return;

        IFocusFactory focusFactory = runtime.getJeiHelpers().getFocusFactory();
        List<IFocus<?>> focuses = new ArrayList<>();
        // One focus is made per ingredient and role. For example, 2 removed items and 1 hidden
        // fluid give 3 focuses per role, 6 in total.
        for (RecipeIngredientRole role : List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT)) {
            for (class_1799 stack : items) {
                focuses.add(focusFactory.createFocus(role, VanillaTypes.ITEM_STACK, stack));
            }
            addFluidFocuses(focuses, focusFactory, role, fluidType, fluids);
        }

        IRecipeManager recipeManager = runtime.getRecipeManager();
        IFocusGroup noFocus = focusFactory.getEmptyFocusGroup();

        // The category lookup limited to these focuses returns only categories holding at least
        // one recipe that uses a removed ingredient; each category is then handled by the generic
        // overload.
        recipeManager.createRecipeCategoryLookup()
            .limitFocus(focuses)
            .get()
            .toList()
            .forEach(category -> hideRecipesUsing(recipeManager, category, focuses, noFocus));
    }

    /**
     * Takes the fluid list untyped and casts it to the type's ingredient class, which lets one
     * list work with the wildcard-typed fluidType.
     */
    private static <T> void addFluidFocuses(List<IFocus<?>> focuses, IFocusFactory focusFactory, RecipeIngredientRole role, IIngredientTypeWithSubtypes<class_3611, T> type, List<?> fluids) {
        @SuppressWarnings("unchecked")
        List<T> typedFluids = (List<T>) fluids;
        for (T fluid : typedFluids) {
            focuses.add(focusFactory.createFocus(role, type, fluid));
        }
    }

    /**
     * The type parameter ties the category, its recipe type and its recipes together, so
     * hideRecipes gets the exact recipe objects.
     */
    private static <T> void hideRecipesUsing(IRecipeManager recipeManager, IRecipeCategory<T> category, List<IFocus<?>> focuses, IFocusGroup noFocus) {
        RecipeType<T> recipeType = category.getRecipeType();
        // A recipe matched by several focuses appears once, and lookup order is kept.
        Set<T> candidates = new LinkedHashSet<>();
        recipeManager.createRecipeLookup(recipeType)
            .limitFocus(focuses)
            .get()
            .forEach(candidates::add);

        List<T> toHide = new ArrayList<>();
        for (T recipe : candidates) {
            try {
                // A match on a focus alone is not enough; the recipe is hidden only if some whole
                // input or output slot is removed. A failing check leaves that recipe visible.
                if (hasRemovedSlot(recipeManager, category, recipe, noFocus)) toHide.add(recipe);
            } catch (Throwable t) {
                Constants.LOG.debug("Failed to check JEI recipe in {}, leaving it visible.", category.getTitle().getString(), t);
            }
        }

        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(recipeType, toHide);
            // Records the same toHide list, so the undo unhides exactly what was hidden here.
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(recipeType, toHide));
        }
    }

    private static <T> boolean hasRemovedSlot(IRecipeManager recipeManager, IRecipeCategory<T> category, T recipe, IFocusGroup noFocus) {
        // The empty focus group keeps slot views from being narrowed to one focused ingredient, so
        // each slot lists all its alternatives. If no layout can be built, the recipe is kept.
        Optional<IRecipeLayoutDrawable<T>> layout = recipeManager.createRecipeLayoutDrawable(category, recipe, noFocus);
        if (layout.isEmpty()) return false;

        for (IRecipeSlotView slot : layout.get().getRecipeSlotsView().getSlotViews()) {
            // Slots of other roles, such as catalysts, never cause a recipe to be hidden.
            if (slot.getRole() != RecipeIngredientRole.INPUT && slot.getRole() != RecipeIngredientRole.OUTPUT) continue;
            if (isSlotRemoved(slot)) return true;
        }
        return false;
    }

    private static boolean isSlotRemoved(IRecipeSlotView slot) {
        List<ITypedIngredient<?>> ingredients = slot.getAllIngredients().toList();
        // A slot counts as removed only if all its alternatives are removed. For example, a slot
        // cycling [blocked A, allowed B] stays, and a slot with no ingredients never counts.
        return !ingredients.isEmpty() && ingredients.stream().allMatch(ReliableRemoverJeiPlugin::isIngredientRemoved);
    }

    private static boolean isIngredientRemoved(ITypedIngredient<?> ingredient) {
        // Item stacks are checked against the item rule; anything else is tried as a fluid, and
        // ingredients of other types are never treated as removed.
        Optional<class_1799> stack = ingredient.getIngredient(VanillaTypes.ITEM_STACK);
        if (stack.isPresent()) return RuleManager.isRecipeViewerBlocked(stack.get());

        return getFluid(ingredient, fluidType)
            .map(ReliableRemoverJeiPlugin::isFluidHidden)
            .orElse(false);
    }

    /**
     * Yields empty when the ingredient is not of the given fluid type.
     */
    private static <T> Optional<class_3611> getFluid(ITypedIngredient<?> ingredient, IIngredientTypeWithSubtypes<class_3611, T> type) {
        return ingredient.getIngredient(type).map(type::getBase);
    }

    private static void hideInfoRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        // Information recipes of removed items are only hidden when removeItemsFromInfoTabs is
        // on; info-blocked items are hidden whichever way it is set.
        boolean hideRemoved = ModConfig.get().removeItemsFromInfoTabs;
        // Filters every information recipe, with no focus, since this pass is driven by the rules
        // rather than by the removed list.
        List<IJeiIngredientInfoRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.INFORMATION)
            .get()
            .filter(recipe -> {
                // Non-item ingredients become the empty default stack and are then dropped, so an
                // info page with no item stacks is never hidden.
                List<class_1799> stacks = recipe.getIngredients().stream()
                    .map(typed -> typed.getIngredient(VanillaTypes.ITEM_STACK).orElse(class_1799.field_8037))
                    .filter(stack -> !stack.method_7960())
                    .toList();
                // Every listed stack must qualify. For example, a page for [blocked A, allowed B]
                // stays visible while one for [blocked A] is hidden.
                return !stacks.isEmpty() && stacks.stream().allMatch(stack ->
                    (hideRemoved && RuleManager.isRecipeViewerBlocked(stack))
                        || RuleManager.isInfoBlocked(stack));
            })
            .toList();
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.INFORMATION, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.INFORMATION, toHide));
        }
    }

    private static void hideAnvilRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        // Hidden when any one of the three stack lists is fully removed, whether outputs, left
        // inputs or right inputs.
        List<IJeiAnvilRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.ANVIL)
            .get()
            .filter(recipe -> allRemoved(recipe.getOutputs()) || allRemoved(recipe.getLeftInputs()) || allRemoved(recipe.getRightInputs()))
            .toList();
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.ANVIL, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.ANVIL, toHide));
        }
    }

    private static void hideGrindstoneRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        // Grindstone recipes are judged by enchantments rather than by the item rule: either input
        // side must consist wholly of stacks carrying a blocked enchantment.
        List<IJeiGrindstoneRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.GRINDSTONE)
            .get()
            .filter(recipe -> allHaveBlockedEnchantment(recipe.getTopInputs()) || allHaveBlockedEnchantment(recipe.getBottomInputs()))
            .toList();
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.GRINDSTONE, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.GRINDSTONE, toHide));
        }
    }

    private static boolean allHaveBlockedEnchantment(List<class_1799> stacks) {
        List<class_1799> nonEmpty = stacks.stream().filter(stack -> !stack.method_7960()).toList();
        // Empty stacks are dropped first, and an all-empty side never matches, so a recipe with
        // one empty side depends only on the other side.
        return !nonEmpty.isEmpty() && nonEmpty.stream().allMatch(ReliableRemoverJeiPlugin::hasBlockedEnchantment);
    }

    private static boolean hasBlockedEnchantment(class_1799 stack) {
        // Both component lookups fall back to the same default, so a stack missing either
        // component still goes through both checks without null handling.
        class_9304 enchantments = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9304 stored = stack.method_58695(class_9334.field_49643, class_9304.field_49385);

        // A single blocked enchantment in either set is enough for the stack to qualify.
        return enchantments.method_57534().stream().anyMatch(enchantment -> RuleManager.isEnchantmentBlocked(stack, enchantment))
            || stored.method_57534().stream().anyMatch(enchantment -> RuleManager.isEnchantmentBlocked(stack, enchantment));
    }

    private static boolean allRemoved(List<class_1799> stacks) {
        // allMatch is true for a list with no elements, and empty stacks count as removed. So an
        // empty list, or one holding only empty stacks, counts as fully removed.
        return stacks.stream().allMatch(stack -> stack.method_7960() || RuleManager.isRecipeViewerBlocked(stack));
    }

    @Override
    public class_2960 getPluginUid() {
        return class_2960.method_60655("reliable_remover", "jei_plugin");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Stored before anything else, since the deferred task below compares against it to detect
        // a replaced runtime.
        runtime = jeiRuntime;
        // Read afresh from each runtime, since fluid ingredients and focuses must use this
        // runtime's type.
        fluidType = jeiRuntime.getJeiHelpers().getPlatformFluidHelper().getFluidIngredientType();
        // Nothing is hidden yet at this point (unhide entries are recorded as we hide), but
        // reset just in case of a runtime restart.
        RESTORE_ACTIONS.clear();

        if (!syncHookRegistered) {
            syncHookRegistered = true;
            // When synced rules change, refresh() is queued onto the client thread instead of
            // running on the caller's thread.
            RuleManager.registerSyncedRulesChanged(() -> class_310.method_1551().execute(ReliableRemoverJeiPlugin::refresh));
        }

        // Rules are loaded before the deferred apply() runs, so the first hide sees the current
        // configuration.
        RuleManager.load();

        // Defer the hiding to a later client task; it is skipped if the runtime has changed
        // since.
        runLater(() -> {
            // If JEI went unavailable or was replaced before the task ran, this stale runtime is
            // not touched.
            if (runtime == jeiRuntime) {
                apply();
            }
        });
    }

    @Override
    public void onRuntimeUnavailable() {
        // The ingredients/recipes we hid belong to a dead runtime. Just drop the references;
        // the next onRuntimeAvailable starts from a clean slate.
        runtime = null;
        // The undo actions point at the old runtime's managers, so replaying them later would act
        // on objects that are no longer in use.
        RESTORE_ACTIONS.clear();
    }
}
