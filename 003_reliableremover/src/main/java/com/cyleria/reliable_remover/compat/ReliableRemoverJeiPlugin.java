/*
 * Hides items and fluids that RuleManager blocks from recipe viewers in JEI, along with the
 * recipes, info pages and anvil recipes that depend on them. When JEI reports a runtime,
 * onRuntimeAvailable stores it and the platform fluid type in static fields, registers a single
 * sync hook, loads the rules and queues apply on the client thread. Each hide call that changes
 * something records its inverse in RESTORE_ACTIONS. refresh replays those inverses newest first
 * and then applies the current rules again, so repeated refreshes don't stack hides. hideItem lets
 * key presses hide a single item right away, and the next refresh undoes that too.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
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
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

/**
 * JEI finds this class through the annotation and calls the lifecycle methods below.
 */
@JeiPlugin
public class ReliableRemoverJeiPlugin implements IModPlugin {
    /**
     * Undo callbacks, one for each hide call that actually hid something, appended in the order
     * they ran. They capture the managers of the runtime that was current at that time.
     */
    private static final List<Runnable> RESTORE_ACTIONS = new ArrayList<>();
    /**
     * Null before JEI starts and after onRuntimeUnavailable. refresh and hideItem do nothing while
     * it is null.
     */
    private static IJeiRuntime runtime;
    /**
     * Set in onRuntimeAvailable before apply is queued. The wildcard lets each generic helper bind
     * T for the call it makes.
     */
    private static IIngredientTypeWithSubtypes<Fluid, ?> fluidType;
    /** Guards against re-registering the sync "rules changed" hook on repeated reloads. */
    private static boolean syncHookRegistered;

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("reliable_remover", "jei_plugin");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;

        fluidType = jeiRuntime.getJeiHelpers().getPlatformFluidHelper().getFluidIngredientType();

        // Actions recorded against a previous runtime are dropped, so refresh never calls into its
        // managers.
        RESTORE_ACTIONS.clear();

        // Re-apply on the client thread whenever the synced rules change during an active JEI session.
        if (!syncHookRegistered) {
            // The flag is set once for the whole class, so later runtimes reuse the same hook.
            // That works because refresh reads the static runtime each time it runs.
            syncHookRegistered = true;
            RuleManager.registerSyncedRulesChanged(() -> Minecraft.getInstance().execute(ReliableRemoverJeiPlugin::refresh));
        }

        // Rules are loaded now, before the queued apply runs, so the first pass sees them.
        RuleManager.load();

        // Queue the first application on the client thread, and only apply it if this runtime is
        // still the current one by then.
        runLater(() -> {
            // Skips the pass if onRuntimeUnavailable or a newer runtime replaced this one before
            // the task ran.
            if (runtime == jeiRuntime) {
                apply();
            }
        });
    }

    @Override
    public void onRuntimeUnavailable() {
        runtime = null;
        // The managers these actions point at are going away, so restoring through them later is
        // not attempted.
        RESTORE_ACTIONS.clear();
    }

    static void runLater(Runnable task) {
        Minecraft.getInstance().tell(task);
    }

    public static IJeiRuntime getRuntime() {
        return runtime;
    }

    /**
     * Restores everything hidden so far, then re-applies the current rules.
     */
    public static void refresh() {
        if (runtime == null) return;

        // Undo everything previous apply() passes changed, newest first.
        for (int i = RESTORE_ACTIONS.size() - 1; i >= 0; i--) {
            try {
                RESTORE_ACTIONS.get(i).run();
            } catch (Throwable t) {
                Constants.LOG.warn("Failed to restore a JEI entry", t);
            }
        }
        // Cleared before apply so that only the actions of the new pass remain.
        RESTORE_ACTIONS.clear();

        apply();
    }

    /**
     * Removes every JEI ingredient stack of the given item from the ingredient list until the next refresh.
     */
    public static void hideItem(ItemStack stack) {
        if (runtime == null || stack.isEmpty()) return;
        IIngredientManager ingredientManager = runtime.getIngredientManager();
        // Matches by Item alone, so every variant of that item is hidden, whatever its other data
        // is. The matches are restored on the next refresh and hidden again only if the rules
        // block them.
        List<ItemStack> matches = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK).stream()
            .filter(s -> s.getItem() == stack.getItem()).toList();

        hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, matches);
    }

    private static void apply() {
        // When the option is off nothing is hidden. refresh has already restored earlier hides, so
        // turning it off and refreshing shows everything again.
        if (!ModConfig.get().removeItemsFromRecipeViewers) {
            return;
        }
        try {
            IIngredientManager ingredientManager = runtime.getIngredientManager();

            List<ItemStack> items = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK).stream()
                .filter(RuleManager::isRecipeViewerBlocked)
                .toList();

            List<?> fluids = getHiddenFluids(ingredientManager, fluidType);

            // Recipes are handled before ingredients are removed. The reverse replay in refresh
            // therefore re-adds the ingredients before it unhides the recipes.
            hideRecipesUsing(items, fluids);
            hideInfoRecipes();
            hideAnvilRecipes();

            hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, items);
            hideFluids(ingredientManager, fluidType, fluids);
        } catch (Throwable t) {
            // A failure stops the remaining steps. Actions recorded before the failure stay, so
            // the next refresh can still undo the partial work.
            Constants.LOG.error("Failed to hide removed items from JEI", t);
        }
    }

    private static <T> void hideIngredients(IIngredientManager manager, IIngredientType<T> type, List<T> ingredients) {
        // An empty list records no restore action, which keeps RESTORE_ACTIONS free of no-ops.
        if (ingredients.isEmpty()) {
            return;
        }
        manager.removeIngredientsAtRuntime(type, ingredients);
        // The restore adds back exactly the list that was removed.
        RESTORE_ACTIONS.add(() -> manager.addIngredientsAtRuntime(type, ingredients));
    }

    private static <T> List<T> getHiddenFluids(IIngredientManager manager, IIngredientTypeWithSubtypes<Fluid, T> type) {
        return manager.getAllIngredients(type).stream()
            .filter(fluid -> isFluidHidden(type.getBase(fluid)))
            .toList();
    }

    @SuppressWarnings("unchecked")
    private static <T> void hideFluids(IIngredientManager manager, IIngredientTypeWithSubtypes<Fluid, T> type, List<?> ingredients) {
        // The list came from getHiddenFluids with the same fluidType, so every element is of type
        // T.
        hideIngredients(manager, type, (List<T>) ingredients);
    }

    private static boolean isFluidHidden(Fluid fluid) {
        // The check uses the registry id in namespace:path form, for example "minecraft:lava".
        return RuleManager.isFluidHidden(BuiltInRegistries.FLUID.getKey(fluid).toString());
    }

    /** Hides recipes with an input or output slot made up entirely of removed items or fluids. */
    private static void hideRecipesUsing(List<ItemStack> items, List<?> fluids) {
        // Returns early when nothing is hidden, so no lookups are made.
        if (items.isEmpty() && fluids.isEmpty()) {
            return;
        }

        IFocusFactory focusFactory = runtime.getJeiHelpers().getFocusFactory();
        List<IFocus<?>> focuses = new ArrayList<>();
        // Builds a focus for each hidden item and fluid in both roles. For example, 2 items and 1
        // fluid give 6 focuses.
        for (RecipeIngredientRole role : List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT)) {
            for (ItemStack item : items) {
                focuses.add(focusFactory.createFocus(role, VanillaTypes.ITEM_STACK, item));
            }
            addFluidFocuses(focuses, focusFactory, role, fluidType, fluids);
        }

        IRecipeManager recipeManager = runtime.getRecipeManager();
        IFocusGroup noFocus = focusFactory.getEmptyFocusGroup();

        // Only categories returned by a lookup narrowed to these focuses are examined.
        List<IRecipeCategory<?>> categories = recipeManager.createRecipeCategoryLookup()
            .limitFocus(focuses)
            .get()
            .toList();

        for (IRecipeCategory<?> category : categories) {
            hideRecipesUsing(recipeManager, category, focuses, noFocus);
        }
    }

    /** Adds a focus with the given role for each hidden fluid. */
    @SuppressWarnings("unchecked")
    private static <T> void addFluidFocuses(
            List<IFocus<?>> focuses,
            IFocusFactory focusFactory,
            RecipeIngredientRole role,
            IIngredientTypeWithSubtypes<Fluid, T> type,
            List<?> fluids
    ) {
        for (Object fluid : fluids) {
            focuses.add(focusFactory.createFocus(role, type, (T) fluid));
        }
    }

    private static <T> void hideRecipesUsing(IRecipeManager recipeManager, IRecipeCategory<T> category, List<IFocus<?>> focuses, IFocusGroup noFocus) {
        RecipeType<T> recipeType = category.getRecipeType();
        // A recipe matched by several focuses is kept once, in lookup order.
        Set<T> candidates = new LinkedHashSet<>();
        recipeManager.createRecipeLookup(recipeType)
            .limitFocus(focuses)
            .get()
            .forEach(candidates::add);

        List<T> toHide = new ArrayList<>();
        for (T recipe : candidates) {
            try {
                // Candidates from the lookup are only a first filter. A recipe is hidden only if
                // one of its slots is fully removed.
                if (hasRemovedSlot(recipeManager, category, recipe, noFocus)) {
                    toHide.add(recipe);
                }
            } catch (Throwable t) {
                // A recipe we couldn't inspect is kept visible rather than risk hiding what the
                // removal didn't cover.
                Constants.LOG.debug("Failed to check JEI recipe in {}, leaving it visible.", category.getTitle().getString(), t);
            }
        }

        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(recipeType, toHide);
            // The restore unhides exactly the recipes hidden here.
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(recipeType, toHide));
        }
    }

    private static <T> boolean hasRemovedSlot(IRecipeManager recipeManager, IRecipeCategory<T> category, T recipe, IFocusGroup noFocus) {
        // The layout is built with an empty focus group, so the slot views are not narrowed by any
        // of the removal focuses.
        var layout = recipeManager.createRecipeLayoutDrawable(category, recipe, noFocus);
        // If no layout can be built, the recipe is treated as having no removed slot and stays
        // visible.
        if (layout.isEmpty()) {
            return false;
        }
        for (IRecipeSlotView slot : layout.get().getRecipeSlotsView().getSlotViews()) {
            RecipeIngredientRole role = slot.getRole();
            // Slots with any role other than input or output are ignored.
            if ((role == RecipeIngredientRole.INPUT || role == RecipeIngredientRole.OUTPUT) && isSlotRemoved(slot)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSlotRemoved(IRecipeSlotView slot) {
        List<ITypedIngredient<?>> ingredients = slot.getAllIngredients().toList();
        // A slot counts only when it has at least one ingredient and all of them are removed. A
        // slot that offers a blocked item and an unblocked one stays visible.
        return !ingredients.isEmpty()
            && ingredients.stream().allMatch(ReliableRemoverJeiPlugin::isIngredientRemoved);
    }

    private static boolean isIngredientRemoved(ITypedIngredient<?> typed) {

        Optional<ItemStack> item = typed.getIngredient(VanillaTypes.ITEM_STACK);
        // Item ingredients are checked first. Anything else counts only if it is a hidden fluid,
        // and other ingredient types are never treated as removed.
        if (item.isPresent()) {

            return RuleManager.isRecipeViewerBlocked(item.get());
        }

        return getFluid(typed, fluidType).map(ReliableRemoverJeiPlugin::isFluidHidden).orElse(false);
    }

    /** Empty if the ingredient isn't a fluid. */
    private static <T> Optional<Fluid> getFluid(ITypedIngredient<?> typed, IIngredientTypeWithSubtypes<Fluid, T> type) {
        return typed.getIngredient(type).map(type::getBase);
    }

    private static void hideInfoRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        // When removeItemsFromInfoTabs is off, only items that are info-blocked can hide an info
        // page.
        boolean hideRemoved = ModConfig.get().removeItemsFromInfoTabs;

        // Info recipes without items are left alone; the rest are hidden only if every item in them
        // is removed (when enabled) or info-blocked.
        List<IJeiIngredientInfoRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.INFORMATION)
            .get()
            .filter(recipe -> {
                // Non-item ingredients become EMPTY and are filtered out, so only the items
                // decide.
                List<ItemStack> items = recipe.getIngredients().stream()
                    .map(typed -> typed.getIngredient(VanillaTypes.ITEM_STACK).orElse(ItemStack.EMPTY))
                    .filter(stack -> !stack.isEmpty())
                    .toList();
                return !items.isEmpty() && items.stream().allMatch(stack ->
                    (hideRemoved && RuleManager.isRecipeViewerBlocked(stack)) || RuleManager.isInfoBlocked(stack));
            })
            .toList();

        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.INFORMATION, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.INFORMATION, toHide));
        }
    }

    /**
     * Hides anvil recipes whose outputs, left inputs or right inputs are all empty or removed.
     */
    private static void hideAnvilRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        // Hidden if any one of the three lists is entirely empty or removed.
        List<IJeiAnvilRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.ANVIL)
            .get()
            .filter(recipe -> allRemoved(recipe.getOutputs())
                || allRemoved(recipe.getLeftInputs())
                || allRemoved(recipe.getRightInputs()))
            .toList();

        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.ANVIL, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.ANVIL, toHide));
        }
    }

    private static boolean allRemoved(List<ItemStack> stacks) {
        // An empty list counts as all removed, because allMatch is true for an empty stream.
        return stacks.stream().allMatch(stack -> stack.isEmpty() || RuleManager.isRecipeViewerBlocked(stack));
    }
}
