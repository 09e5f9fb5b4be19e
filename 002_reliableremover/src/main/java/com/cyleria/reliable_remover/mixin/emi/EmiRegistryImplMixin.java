/*
 * Keeps recipes that use removed items out of EMI's registry by cancelling `addRecipe` at its head
 * when the config enables recipe-viewer removal. The injected handler calls one decision method,
 * which sends anvil repairs, recipes outside the recipe tree and all other recipes to separate
 * checks. Per-stack checks combine the EMI blacklist helper with RuleManager's recipe-viewer and
 * info rules. A flag taken from the category id widens those checks to info rules for EMI's info
 * tab. A throwable during the decision is logged, and the recipe is then registered as normal.
 */
package com.cyleria.reliable_remover.mixin.emi;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.compat.EmiBlacklistHelper;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import dev.emi.emi.api.recipe.EmiRecipe;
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

@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@IfModLoaded("emi")
@Mixin(value = EmiRegistryImpl.class, remap = false)
public class EmiRegistryImplMixin {

    /**
     * Checks run in order: anvil repair, then recipes outside the recipe tree, which need every
     * subject removed. Any other recipe is hidden as soon as one output stack, or every alternative
     * of one input, is removed.
     */
    @Unique
    private static boolean reliable_remover$shouldHideRecipe(EmiRecipe recipe) {
        // The category id is null-checked before its namespace and path are compared, so a
        // category without an id is simply not treated as the info tab.
        class_2960 categoryId = recipe.getCategory().getId();
        // EMI's own info category is "emi:info".
        boolean isInfoTab = categoryId != null
            && categoryId.method_12836().equals("emi")
            && categoryId.method_12832().equals("info");

        // This check runs before the recipe-tree branch, so an anvil repair can be hidden whether
        // or not it supports the tree. It uses only blacklist and recipe-viewer rules, never info
        // rules.
        if (recipe.getCategory() == VanillaEmiRecipeCategories.ANVIL_REPAIRING
            && reliable_remover$anyInputRemoved(recipe)) {
            return true;
        }

        // Recipes without tree support return here, so the output and input loops below never
        // judge them.
        if (!recipe.supportsRecipeTree()) {
            return reliable_remover$allSubjectsRemoved(recipe, isInfoTab);
        }

        // One removed output is enough to hide the recipe. Info rules are added only when
        // isInfoTab is set.
        for (EmiStack emiStack : recipe.getOutputs()) {
            if (reliable_remover$isOutputRemoved(emiStack, isInfoTab)) {
                return true;
            }
        }
        for (EmiIngredient ingredient : recipe.getInputs()) {
            // A non-empty-sentinel ingredient that has no stacks hides the recipe outright. The
            // shared `EmiStack.EMPTY` is excluded from this shortcut.
            if (ingredient != EmiStack.EMPTY && ingredient.isEmpty()) {
                return true;
            }
            // As with anvil inputs, the recipe hides only when every alternative is blacklisted.
            // In the info tab, inputs are also checked against the info rules.
            boolean allRemoved = true;
            // Example: alternatives [A, B] with only A blacklisted stop at B, so allRemoved
            // becomes false and this input keeps the recipe.
            for (EmiStack emiStack : ingredient.getEmiStacks()) {
                if (!EmiBlacklistHelper.isEmiStackBlacklisted(emiStack)
                        && !(isInfoTab && reliable_remover$isInfoSubjectRemoved(emiStack))) {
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
    private static boolean reliable_remover$allSubjectsRemoved(EmiRecipe recipe, boolean isInfoTab) {
        // Outputs take priority. If any non-empty output exists, inputs are never examined.
        // Example: an info recipe with removed output A and kept input B returns true.
        boolean sawSubject = false;
        for (EmiStack emiStack : recipe.getOutputs()) {
            if (emiStack == EmiStack.EMPTY || emiStack.isEmpty()) {
                continue;
            }
            sawSubject = true;
            if (!reliable_remover$isSubjectRemoved(emiStack, isInfoTab)) {
                return false;
            }
        }
        if (sawSubject) {
            return true;
        }
        // Inputs are consulted only when no non-empty output was found. Then every non-empty stack
        // across all ingredients must be removed.
        for (EmiIngredient ingredient : recipe.getInputs()) {
            if (ingredient == EmiStack.EMPTY) {
                continue;
            }
            for (EmiStack emiStack : ingredient.getEmiStacks()) {
                if (emiStack == EmiStack.EMPTY || emiStack.isEmpty()) {
                    continue;
                }
                sawSubject = true;
                if (!reliable_remover$isSubjectRemoved(emiStack, isInfoTab)) {
                    return false;
                }
            }
        }
        // False when no non-empty stack was seen at all, so a recipe with nothing to judge stays
        // visible.
        return sawSubject;
    }

    @Unique
    private static boolean reliable_remover$anyInputRemoved(EmiRecipe recipe) {
        // Unlike the main input loop, empty ingredients are skipped here rather than hiding the
        // recipe. A single ingredient whose every alternative is removed returns true.
        for (EmiIngredient ingredient : recipe.getInputs()) {
            if (ingredient == EmiStack.EMPTY || ingredient.isEmpty()) {
                continue;
            }
            boolean allRemoved = true;
            for (EmiStack emiStack : ingredient.getEmiStacks()) {
                if (!reliable_remover$isOutputRemoved(emiStack, false)) {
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
    private static boolean reliable_remover$isSubjectRemoved(EmiStack emiStack, boolean isInfoTab) {
        // Inside the info tab a subject is judged by the info-subject rules. Elsewhere it is
        // judged by the blacklist and recipe-viewer rule only.
        return isInfoTab
            ? reliable_remover$isInfoSubjectRemoved(emiStack)
            : reliable_remover$isOutputRemoved(emiStack, false);
    }

    @Unique
    private static boolean reliable_remover$isOutputRemoved(EmiStack emiStack, boolean isInfoTab) {
        // The blacklist is checked first because it also covers stacks whose item stack is null or
        // empty, which the rule checks below return false for.
        if (EmiBlacklistHelper.isEmiStackBlacklisted(emiStack)) {
            return true;
        }

        class_1799 stack = emiStack.getItemStack();
        if (stack == null || stack.method_7960()) {
            return false;
        }

        return RuleManager.isRecipeViewerBlocked(stack)
            || (isInfoTab && RuleManager.isInfoBlocked(stack));
    }

    @Unique
    private static boolean reliable_remover$isInfoSubjectRemoved(EmiStack emiStack) {
        if (EmiBlacklistHelper.isEmiStackBlacklisted(emiStack)) {
            return true;
        }

        class_1799 stack = emiStack.getItemStack();
        if (stack == null || stack.method_7960()) {
            return false;
        }

        // In the info tab the recipe-viewer rule counts only when removeItemsFromInfoTabs is on.
        // The info rule counts regardless.
        return (ModConfig.get().removeItemsFromInfoTabs && RuleManager.isRecipeViewerBlocked(stack))
            || RuleManager.isInfoBlocked(stack);
    }

    @Inject(method = "addRecipe", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$filterEmiRecipes(EmiRecipe recipe, CallbackInfo ci) {
        // The setting is read on every `addRecipe` call, so when it is off every recipe is
        // registered unchanged.
        if (!ModConfig.get().removeItemsFromRecipeViewers) {
            return;
        }
        // Catching Throwable keeps a failing check from propagating out of `addRecipe`. The recipe
        // is left registered and a warning is logged with its id.
        try {
            if (reliable_remover$shouldHideRecipe(recipe)) {
                ci.cancel();
            }
        } catch (Throwable t) {
            Constants.LOG.warn("Failed to filter EMI recipe {}, leaving it visible.", recipe.getId(), t);
        }
    }
}
