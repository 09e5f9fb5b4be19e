/*
 * Stops EMI from registering recipes and workstations whose items the mod's rules remove, by
 * cancelling addRecipe and addWorkstation at their start whenever removeItemsFromRecipeViewers is
 * on. addRecipe goes through shouldHideRecipe, which picks one of three rules by recipe kind:
 * anvil repairs, recipes without recipe-tree support, and all others. Each rule bottoms out in
 * per-stack checks that combine EmiBlacklistHelper with RuleManager. Recipes in the emi:info
 * category also consult info rules. Any error is logged and the entry is left registered.
 */
package com.cyleria.reliable_remover.mixin.emi;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.compat.EmiBlacklistHelper;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applied only when Minecraft is at most 1.21.1 and emi is loaded; remap is off because the
 * targets use EMI's own names.
 */
@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@IfModLoaded("emi")
@Mixin(value = EmiRegistryImpl.class, remap = false)
public class EmiRegistryImplMixin {

    @Unique
    private static boolean reliable_remover$shouldHideRecipe(EmiRecipe recipe) {
            // The "emi:info" category is treated as the info tab
            class_2960 categoryId = recipe.getCategory().getId();
            // A category with a null id never counts as the info tab.
            boolean isInfoTab = categoryId != null
                    && categoryId.method_12836().equals("emi")
                    && categoryId.method_12832().equals("info");

            // Anvil repairs are checked before the recipe-tree split, so an anvil repair whose
            // input has every alternative removed hides even when its output is allowed.
            if (recipe.getCategory() == VanillaEmiRecipeCategories.ANVIL_REPAIRING
                    && reliable_remover$anyInputRemoved(recipe)) {
                return true;
            }

            // Recipes without tree support hide only when every subject is removed, so one that
            // lists several items stays while any of them is still allowed.
            if (!recipe.supportsRecipeTree()) {
                return reliable_remover$allSubjectsRemoved(recipe, isInfoTab);
            }

            // Tree recipes take the stricter rule: a single removed output hides the whole recipe.
            for (EmiStack output : recipe.getOutputs()) {
                    if (reliable_remover$isOutputRemoved(output, isInfoTab)) {
                            return true;
                    }
            }

            for (EmiIngredient ingredient : recipe.getInputs()) {
                    // An ingredient that reports empty without being the shared EMPTY constant has
                    // no alternatives left, so the recipe is hidden; the EMPTY constant itself
                    // skips this check.
                    if (ingredient != EmiStack.EMPTY && ingredient.isEmpty()) {
                            return true;
                    }
                    // As with anvil inputs, the recipe hides only when every alternative is
                    // blacklisted. Info rules apply to inputs only on the info tab.
                    boolean allRemoved = true;
                    // One allowed alternative keeps the input: for an input of {A, B} with only A
                    // blacklisted, B clears allRemoved and the loop stops.
                    for (EmiStack stack : ingredient.getEmiStacks()) {
                            if (!EmiBlacklistHelper.isEmiStackBlacklisted(stack)
                                    && !(isInfoTab && reliable_remover$isInfoSubjectRemoved(stack))) {
                                    allRemoved = false;
                                    break;
                            }
                    }
                    if (allRemoved) {
                            return true;
                    }
            }

            // No output and no input is removed, so the recipe is registered.
            return false;
    }

    @Unique
    private static boolean reliable_remover$allSubjectsRemoved(EmiRecipe recipe, boolean isInfoTab) {
            boolean sawSubject = false;
            for (EmiStack output : recipe.getOutputs()) {
                    if (output == EmiStack.EMPTY || output.isEmpty()) {
                            continue;
                    }
                    sawSubject = true;
                    if (!reliable_remover$isSubjectRemoved(output, isInfoTab)) {
                            return false;
                    }
            }
            if (sawSubject) {
                    return true;
            }

            // In the input fallback every alternative of every input must be removed, unlike the
            // tree path, where one fully removed input is enough.
            for (EmiIngredient ingredient : recipe.getInputs()) {
                    if (ingredient == EmiStack.EMPTY) {
                            continue;
                    }
                    for (EmiStack stack : ingredient.getEmiStacks()) {
                            if (stack == EmiStack.EMPTY || stack.isEmpty()) {
                                    continue;
                            }
                            sawSubject = true;
                            if (!reliable_remover$isSubjectRemoved(stack, isInfoTab)) {
                                    return false;
                            }
                    }
            }

            // A recipe with no non-empty subject at all returns false and stays visible.
            return sawSubject;
    }

    @Unique
    private static boolean reliable_remover$anyInputRemoved(EmiRecipe recipe) {
            for (EmiIngredient ingredient : recipe.getInputs()) {
                    if (ingredient == EmiStack.EMPTY || ingredient.isEmpty()) {
                            continue;
                    }
                    boolean allRemoved = true;
                    for (EmiStack stack : ingredient.getEmiStacks()) {
                            if (!reliable_remover$isOutputRemoved(stack, false)) {
                                    allRemoved = false;
                                    break;
                            }
                    }
                    if (allRemoved) {
                            return true;
                    }
            }
            return false;
    }

    @Unique
    private static boolean reliable_remover$isSubjectRemoved(EmiStack stack, boolean isInfoTab) {
            // Picks info rules on the info tab and recipe-viewer rules elsewhere.
            return isInfoTab
                    ? reliable_remover$isInfoSubjectRemoved(stack)
                    : reliable_remover$isOutputRemoved(stack, false);
    }

    @Unique
    private static boolean reliable_remover$isOutputRemoved(EmiStack stack, boolean isInfoTab) {
            if (EmiBlacklistHelper.isEmiStackBlacklisted(stack)) {
                    return true;
            }
            class_1799 itemStack = stack.getItemStack();
            if (itemStack == null || itemStack.method_7960()) {
                    return false;
            }
            return RuleManager.isRecipeViewerBlocked(itemStack)
                    || (isInfoTab && RuleManager.isInfoBlocked(itemStack));
    }

    @Unique
    private static boolean reliable_remover$isInfoSubjectRemoved(EmiStack stack) {
            // Info rules always apply here, but recipe-viewer rules count only with
            // removeItemsFromInfoTabs: an item blocked for viewers yet not for info stays on the
            // info tab while that option is off.
            if (EmiBlacklistHelper.isEmiStackBlacklisted(stack)) {
                    return true;
            }
            class_1799 itemStack = stack.getItemStack();
            if (itemStack == null || itemStack.method_7960()) {
                    return false;
            }
            return (ModConfig.get().removeItemsFromInfoTabs && RuleManager.isRecipeViewerBlocked(itemStack))
                    || RuleManager.isInfoBlocked(itemStack);
    }

    @Inject(method = "addWorkstation", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$filterEmiWorkstations(EmiRecipeCategory category, EmiIngredient workstation, CallbackInfo ci) {
            // With the option off, nothing is filtered and both hooks register everything.
            if (!ModConfig.get().removeItemsFromRecipeViewers) return;

            try {
                    // Hidden only when at least one non-empty stack exists and all of them are
                    // removed; the first allowed stack returns early without cancelling, and a
                    // workstation made only of empty stacks is kept.
                    boolean sawStack = false;
                    for (EmiStack stack : workstation.getEmiStacks()) {
                            if (stack == EmiStack.EMPTY || stack.isEmpty()) {
                                    continue;
                            }
                            sawStack = true;
                            if (!reliable_remover$isOutputRemoved(stack, false)) {
                                    return;
                            }
                    }
                    if (sawStack) {
                            ci.cancel();
                    }

            } catch (Throwable t) {
                    // Cancel is the last step, so a failure anywhere before it leaves the
                    // workstation registered.
                    Constants.LOG.warn("Failed to filter EMI workstation for {}, leaving it visible.", category.getId(), t);
            }
    }

    @Inject(method = "addRecipe", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$filterEmiRecipes(EmiRecipe recipe, CallbackInfo ci) {
            if (!ModConfig.get().removeItemsFromRecipeViewers) return;

            try {
                    // Any exception from the rule checks falls through to the warning below and
                    // the recipe is still added.
                    if (reliable_remover$shouldHideRecipe(recipe)) ci.cancel();

            } catch (Throwable t) {
                    Constants.LOG.warn("Failed to filter EMI recipe {}, leaving it visible.", recipe.getId(), t);
            }
    }
}
