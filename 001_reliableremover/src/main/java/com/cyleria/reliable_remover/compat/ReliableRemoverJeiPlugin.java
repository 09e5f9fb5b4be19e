/*
 * Hides removed items and fluids from JEI, along with the recipes, info pages and anvil recipes
 * that depend on them, and can undo all of it. Each hiding step records a restore action. refresh
 * replays those actions in reverse, empties the list and hides again against the current rules, so
 * repeated rule changes never stack hides. onRuntimeAvailable stores the runtime and fluid type,
 * links synced-rule changes to refresh once, loads the rules and schedules the first apply.
 * onRuntimeUnavailable drops the runtime and the restore list.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.platform.Services;
import com.cyleria.reliable_remover.util.legacy.BuiltInRegistries;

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
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

@JeiPlugin
public class ReliableRemoverJeiPlugin implements IModPlugin {
    /**
     * Undo steps for every hide done since the last refresh or runtime change, in the order they
     * were applied. hideItem's hides are recorded here too, so a refresh shows deleted items again
     * unless the current rules hide them.
     */
    private static final List<Runnable> RESTORE_ACTIONS = new ArrayList<>();
    // JEI ingredients and recipes are left untouched when TooManyRecipeViewers is loaded.
    private static final boolean TMRV_LOADED = Services.PLATFORM.isModLoaded("toomanyrecipeviewers");
    private static IJeiRuntime runtime;
    /**
     * JEI's platform fluid ingredient type, captured when the runtime starts. The fluid helpers
     * are generic over its unknown ingredient class, which is why they use unchecked casts.
     */
    private static IIngredientTypeWithSubtypes<Fluid, ?> fluidType;
    private static boolean syncHookRegistered;

    // Queues the task on the client thread.
    static void runLater(Runnable task) {
        Minecraft.m_91087_().m_6937_(task);
    }

    public static IJeiRuntime getRuntime() {
        return runtime;
    }

    public static void refresh() {
        if (runtime == null) return;
        // Restores run newest first, undoing hides in the reverse of the order they were applied.
        // A restore that throws is logged and the rest still run. With no runtime, nothing runs
        // and the queued actions are kept.
        for (int i = RESTORE_ACTIONS.size() - 1; i >= 0; i--) {
            try {
                RESTORE_ACTIONS.get(i).run();
            } catch (Throwable t) {
                Constants.LOG.warn("Failed to restore a JEI entry", t);
            }
        }
        RESTORE_ACTIONS.clear();
        apply();
    }

    public static void hideItem(ItemStack stack) {
        // Keeps every registered stack whose m_41720_ is the same object as the given stack's, so
        // all such variants are hidden together under a single restore action.
        if (runtime == null || TMRV_LOADED || stack.m_41619_()) return;
        IIngredientManager ingredientManager = runtime.getIngredientManager();
        List<ItemStack> items = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK).stream()
                .filter(item -> item.m_41720_() == stack.m_41720_())
                .toList();
        hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, items);
    }

    private static void apply() {
        // Both callers run this only with a non-null runtime: refresh checks for null, and the
        // scheduled task checks runtime against the one it was started with.
        if (TMRV_LOADED || !ModConfig.get().removeItemsFromRecipeViewers) return;
        // A failure is logged and stops the remaining steps. Hides done before the failure keep
        // their restore actions, so a later refresh still undoes them.
        try {
            IIngredientManager ingredientManager = runtime.getIngredientManager();
            List<ItemStack> items = ingredientManager.getAllIngredients(VanillaTypes.ITEM_STACK).stream()
                    .filter(RuleManager::isRecipeViewerBlocked)
                    .toList();
            List<?> fluids = getHiddenFluids(ingredientManager, fluidType);

            // Hide recipes, info pages and anvil recipes before removing the ingredients themselves.
            hideRecipesUsing(items, fluids);
            hideInfoRecipes();
            hideAnvilRecipes();
            hideIngredients(ingredientManager, VanillaTypes.ITEM_STACK, items);
            hideFluids(ingredientManager, fluidType, fluids);
        } catch (Throwable t) {
            Constants.LOG.error("Failed to hide removed items from JEI", t);
        }
    }

    private static <T> void hideIngredients(IIngredientManager ingredientManager, IIngredientType<T> type, List<T> ingredients) {
        // Empty lists are skipped so no no-op restore actions build up. The restore reuses the
        // same list, so exactly these ingredients come back.
        if (ingredients.isEmpty()) return;
        ingredientManager.removeIngredientsAtRuntime(type, ingredients);
        RESTORE_ACTIONS.add(() -> ingredientManager.addIngredientsAtRuntime(type, ingredients));
    }

    /**
     * Keeps each fluid ingredient whose base Fluid has a registry id that RuleManager marks as
     * fluid-hidden.
     */
    private static <T> List<T> getHiddenFluids(IIngredientManager ingredientManager, IIngredientTypeWithSubtypes<Fluid, T> type) {
        return ingredientManager.getAllIngredients(type).stream()
                .filter(fluid -> isFluidHidden(type.getBase(fluid))).toList();
    }

    @SuppressWarnings("unchecked")
    private static <T> void hideFluids(IIngredientManager ingredientManager, IIngredientTypeWithSubtypes<Fluid, T> type, List<?> fluids) {
        hideIngredients(ingredientManager, type, (List<T>) fluids);
    }

    private static boolean isFluidHidden(Fluid fluid) {
        return RuleManager.isFluidHidden(BuiltInRegistries.FLUID.m_7981_(fluid).toString());
    }

    /**
     * Builds one INPUT focus and one OUTPUT focus for each hidden item and fluid. It then limits
     * the category lookup to categories with a recipe matching any of those focuses and checks
     * each such category. Returns at once when nothing is hidden.
     */
    private static void hideRecipesUsing(List<ItemStack> items, List<?> fluids) {
        if (items.isEmpty() && fluids.isEmpty()) return;

        IFocusFactory focusFactory = runtime.getJeiHelpers().getFocusFactory();
        List<IFocus<?>> recipeFocus = new ArrayList<>();
        for (RecipeIngredientRole role : List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT)) {
            for (ItemStack item : items) {
                recipeFocus.add(focusFactory.createFocus(role, VanillaTypes.ITEM_STACK, item));
            }
            addFluidFocuses(recipeFocus, focusFactory, role, fluidType, fluids);
        }

        IRecipeManager recipeManager = runtime.getRecipeManager();
        // Recipe layouts are later built with this empty focus group, so no focus narrows what
        // their slots show.
        IFocusGroup noLayoutFocus = focusFactory.getEmptyFocusGroup();
        recipeManager.createRecipeCategoryLookup()
                .limitFocus(recipeFocus)
                .get()
                .toList()
                .forEach(category -> hideRecipesUsing(recipeManager, category, recipeFocus, noLayoutFocus));
    }

    @SuppressWarnings("unchecked")
    private static <T> void addFluidFocuses(List<IFocus<?>> recipeFocus, IFocusFactory focusFactory, RecipeIngredientRole role, IIngredientTypeWithSubtypes<Fluid, T> type, List<?> fluids) {
        for (Object fluid : fluids) {
            recipeFocus.add(focusFactory.createFocus(role, type, (T) fluid));
        }
    }

    /**
     * The focus lookup only finds candidate recipes that mention a hidden ingredient. A recipe is
     * hidden only if some input or output slot holds nothing but removed ingredients. For example,
     * a recipe accepting any of several planks where one kind is removed stays visible, while a
     * recipe whose only output is that plank is hidden.
     */
    private static <T> void hideRecipesUsing(IRecipeManager recipeManager, IRecipeCategory<T> category, List<IFocus<?>> recipeFocus, IFocusGroup noLayoutFocus) {
        RecipeType<T> recipeType = category.getRecipeType();
        // A LinkedHashSet drops duplicates returned by the lookup while keeping their order.
        Set<T> hideCandidates = new LinkedHashSet<>();
        recipeManager.createRecipeLookup(recipeType).limitFocus(recipeFocus).get().forEach(hideCandidates::add);
        List<T> toHide = new ArrayList<>();
        for (T recipe : hideCandidates) {
            try {
                if (hasRemovedSlot(recipeManager, category, recipe, noLayoutFocus)) {
                    toHide.add(recipe);
                }
            } catch (Throwable t) {
                // A recipe whose check throws is logged at debug level and left visible, so one
                // bad recipe doesn't abort the whole category.
                Constants.LOG.debug("Failed to check JEI recipe in {}, leaving it visible.", category.getTitle().getString(), t);
            }
        }
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(recipeType, toHide);
            // One restore action per category, undoing exactly the recipes hidden here.
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(recipeType, toHide));
        }
    }

    private static <T> boolean hasRemovedSlot(IRecipeManager recipeManager, IRecipeCategory<T> category, T recipe, IFocusGroup noLayoutFocus) {
        Optional<IRecipeLayoutDrawable<T>> layout = recipeManager.createRecipeLayoutDrawable(category, recipe, noLayoutFocus);
        // A recipe without a layout can't be inspected, so it stays visible.
        if (layout.isEmpty()) return false;

        for (IRecipeSlotView slot : layout.get().getRecipeSlotsView().getSlotViews()) {
            RecipeIngredientRole role = slot.getRole();
            // Slots with any other role, such as catalysts, never cause a recipe to be hidden.
            if ((role == RecipeIngredientRole.INPUT || role == RecipeIngredientRole.OUTPUT) && isSlotRemoved(slot)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSlotRemoved(IRecipeSlotView slot) {
        List<ITypedIngredient<?>> ingredients = slot.getAllIngredients().toList();
        // The emptiness check keeps empty slots from counting as removed, since allMatch alone is
        // true for no elements.
        return !ingredients.isEmpty() && ingredients.stream().allMatch(ReliableRemoverJeiPlugin::isIngredientRemoved);
    }

    private static boolean isIngredientRemoved(ITypedIngredient<?> typed) {
        Optional<ItemStack> stack = typed.getIngredient(VanillaTypes.ITEM_STACK);
        if (stack.isPresent()) return RuleManager.isRecipeViewerBlocked(stack.get());
        // A non-item ingredient counts as removed only when it is a fluid of fluidType whose base
        // Fluid is hidden; anything else is kept.
        return getFluid(typed, fluidType).map(ReliableRemoverJeiPlugin::isFluidHidden).orElse(false);
    }

    private static <T> Optional<Fluid> getFluid(ITypedIngredient<?> typed, IIngredientTypeWithSubtypes<Fluid, T> type) {
        return typed.getIngredient(type).map(type::getBase);
    }

    /**
     * Info pages are judged only by their non-empty item stacks. A page is hidden when it has at
     * least one item and every item is info-blocked, or recipe-viewer blocked while
     * removeItemsFromInfoTabs is on. For example, a page covering two items where only one is
     * blocked stays visible.
     */
    private static void hideInfoRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        boolean hideBlacklisted = ModConfig.get().removeItemsFromInfoTabs;
        List<IJeiIngredientInfoRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.INFORMATION).get()
                .filter(recipe -> {
                    List<ItemStack> stacks = recipe.getIngredients().stream()
                            .map(typed -> typed.getIngredient(VanillaTypes.ITEM_STACK).orElse(ItemStack.f_41583_))
                            .filter(stack -> !stack.m_41619_())
                            .toList();
                    return !stacks.isEmpty() && stacks.stream().allMatch(stack ->
                            hideBlacklisted && RuleManager.isRecipeViewerBlocked(stack) || RuleManager.isInfoBlocked(stack));
                })
                .toList();
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.INFORMATION, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.INFORMATION, toHide));
        }
    }

    /**
     * An anvil recipe is hidden when any one of its output, left-input or right-input lists is
     * wholly removed.
     */
    private static void hideAnvilRecipes() {
        IRecipeManager recipeManager = runtime.getRecipeManager();
        List<IJeiAnvilRecipe> toHide = recipeManager.createRecipeLookup(RecipeTypes.ANVIL).get()
                .filter(recipe -> (allRemoved(recipe.getOutputs()) || allRemoved(recipe.getLeftInputs()) || allRemoved(recipe.getRightInputs())))
                .toList();
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.ANVIL, toHide);
            RESTORE_ACTIONS.add(() -> recipeManager.unhideRecipes(RecipeTypes.ANVIL, toHide));
        }
    }

    private static boolean allRemoved(List<ItemStack> stacks) {
        // Empty stacks count as removed here, so a list that is empty or holds only empty stacks
        // also gives true.
        return stacks.stream().allMatch(stack -> stack.m_41619_() || RuleManager.isRecipeViewerBlocked(stack));
    }

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("reliable_remover", "jei_plugin");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Restore actions from an earlier runtime belong to that runtime's managers, so they are
        // dropped rather than replayed.
        runtime = jeiRuntime;
        fluidType = jeiRuntime.getJeiHelpers().getPlatformFluidHelper().getFluidIngredientType();
        RESTORE_ACTIONS.clear();

        if (!syncHookRegistered) {
            syncHookRegistered = true;
            // Registered only once per game run, even across runtime restarts; refresh does
            // nothing while runtime is null.
            RuleManager.registerSyncedRulesChanged(() -> Minecraft.m_91087_().execute(ReliableRemoverJeiPlugin::refresh));
        }

        RuleManager.load();
        // Apply once later on the client thread, unless the runtime has been replaced by then.
        runLater(() -> {
            // The identity check skips the apply when the runtime has been replaced or cleared
            // before this task runs.
            if (runtime == jeiRuntime) apply();
        });
    }

    @Override
    public void onRuntimeUnavailable() {
        // While runtime is null, refresh and hideItem do nothing until the next onRuntimeAvailable
        // call.
        runtime = null;
        RESTORE_ACTIONS.clear();
    }
}
