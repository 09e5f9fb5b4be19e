/*
 * Filters EMI's registry as entries are added: when the recipe-viewer removal setting is on, each
 * addRecipe and addWorkstation call is cancelled at its head if its items count as removed, so the
 * entry never enters the registry. Recipes go through shouldHideRecipe, which picks a rule by
 * recipe kind: anvil repairs, recipes outside the recipe tree, and all other recipes are each
 * judged differently. Item checks combine EMI's own blacklist with RuleManager rules, and info
 * rules apply only in the emi:info category. A failing check logs a warning and leaves the entry
 * visible.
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

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@IfModLoaded("emi")
@Mixin(value = EmiRegistryImpl.class, remap = false)
public class EmiRegistryImplMixin {

    @Unique
    private static boolean reliable_remover$shouldHideRecipe(EmiRecipe recipe) {
        ResourceLocation categoryId = recipe.getCategory().getId();
        // Only a category whose id is exactly emi:info counts as the info tab; a null id leaves
        // this false.
        boolean isInfoTab = categoryId != null && categoryId.getNamespace().equals("emi") && categoryId.getPath().equals("info");

        // Compared by identity with the vanilla anvil category; if no input slot is fully removed,
        // the recipe falls through to the general checks below.
        if (recipe.getCategory() == VanillaEmiRecipeCategories.ANVIL_REPAIRING) {
            if (reliable_remover$anyInputRemoved(recipe)) return true;
        }

        // Recipes that do not support the recipe tree are decided only by their subjects and skip
        // the output and input checks below.
        if (!recipe.supportsRecipeTree()) {
            return reliable_remover$allSubjectsRemoved(recipe, isInfoTab);
        }

        // A single removed output is enough to hide the recipe.
        for (EmiStack out : recipe.getOutputs()) {
            if (reliable_remover$isOutputRemoved(out, isInfoTab)) {
                return true;
            }
        }

        for (EmiIngredient in : recipe.getInputs()) {
            // An ingredient that is empty but is not the shared EMPTY constant hides the recipe
            // outright.
            if (in != EmiStack.EMPTY && in.isEmpty()) return true;

            // As with anvil inputs, the recipe hides only when every alternative is removed.
            boolean allRemoved = true;
            for (EmiStack stack : in.getEmiStacks()) {
                if (!EmiBlacklistHelper.isEmiStackBlacklisted(stack)
                        && !(isInfoTab && reliable_remover$isInfoSubjectRemoved(stack))) {
                    allRemoved = false;
                    break;
                }
            }
            // One slot whose alternatives are all removed hides the whole recipe, even if other
            // slots are fine.
            if (allRemoved) return true;
        }
        return false;
    }

    @Unique
    private static boolean reliable_remover$allSubjectsRemoved(EmiRecipe recipe, boolean isInfoTab) {
        // Outputs are the preferred subjects, and inputs are consulted only when no non-empty
        // output exists; for example, outputs A and B both removed give true, while A removed and
        // B kept give false at B.
        boolean sawSubject = false;
        for (EmiStack out : recipe.getOutputs()) {
            if (out == EmiStack.EMPTY || out.isEmpty()) continue;
            sawSubject = true;
            if (!reliable_remover$isSubjectRemoved(out, isInfoTab)) return false;
        }
        if (sawSubject) return true;

        for (EmiIngredient in : recipe.getInputs()) {
            if (in == EmiStack.EMPTY) continue;
            for (EmiStack stack : in.getEmiStacks()) {
                if (stack == EmiStack.EMPTY || stack.isEmpty()) continue;
                sawSubject = true;
                if (!reliable_remover$isSubjectRemoved(stack, isInfoTab)) return false;
            }
        }

        // False when no non-empty stack was found, so a recipe with nothing to judge stays
        // visible.
        return sawSubject;
    }

    @Unique
    private static boolean reliable_remover$anyInputRemoved(EmiRecipe recipe) {
        for (EmiIngredient in : recipe.getInputs()) {
            if (in == EmiStack.EMPTY || in.isEmpty()) continue;

            boolean allRemoved = true;
            for (EmiStack stack : in.getEmiStacks()) {
                if (!reliable_remover$isOutputRemoved(stack, false)) {
                    allRemoved = false;
                    break;
                }
            }
            if (allRemoved) return true;
        }
        return false;
    }

    @Unique
    private static boolean reliable_remover$isSubjectRemoved(EmiStack emiStack, boolean isInfoTab) {
        // Info-tab subjects use the info rule set, and all other subjects use the general
        // recipe-viewer rule.
        return isInfoTab
                ? reliable_remover$isInfoSubjectRemoved(emiStack)
                : reliable_remover$isOutputRemoved(emiStack, false);
    }

    @Unique
    private static boolean reliable_remover$isOutputRemoved(EmiStack emiStack, boolean isInfoTab) {
        // The EMI blacklist is checked first, so a blacklisted stack is removed even if it has no
        // item.
        if (EmiBlacklistHelper.isEmiStackBlacklisted(emiStack)) return true;

        ItemStack stack = emiStack.getItemStack();
        // A stack with no item is kept unless it was blacklisted above.
        if (stack == null || stack.isEmpty()) return false;

        return RuleManager.isRecipeViewerBlocked(stack)
                || (isInfoTab && RuleManager.isInfoBlocked(stack));
    }

    @Unique
    private static boolean reliable_remover$isInfoSubjectRemoved(EmiStack emiStack) {
        if (EmiBlacklistHelper.isEmiStackBlacklisted(emiStack)) return true;

        ItemStack stack = emiStack.getItemStack();
        if (stack == null || stack.isEmpty()) return false;

        // Unlike the output check, the recipe-viewer rule counts here only when
        // removeItemsFromInfoTabs is on, while the info rule always counts.
        return (ModConfig.get().removeItemsFromInfoTabs && RuleManager.isRecipeViewerBlocked(stack))
                || RuleManager.isInfoBlocked(stack);
    }

    @Inject(method = "addWorkstation", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$filterEmiWorkstations(EmiRecipeCategory category, EmiIngredient workstation, CallbackInfo ci) {
        // With the setting off, neither injection changes anything.
        if (!ModConfig.get().removeItemsFromRecipeViewers) return;

        try {
            boolean sawStack = false;
            for (EmiStack stack : workstation.getEmiStacks()) {
                if (stack == EmiStack.EMPTY || stack.isEmpty()) continue;
                sawStack = true;
                // The first kept stack ends the check and the workstation is registered as usual.
                if (!reliable_remover$isOutputRemoved(stack, false)) return;
            }

            // A workstation with no non-empty stacks is never cancelled.
            if (sawStack) {
                ci.cancel();
            }
        } catch (Throwable t) {
            Constants.LOG.warn("Failed to filter EMI workstation for {}, leaving it visible.", category.getId(), t);
        }
    }

    @Inject(method = "addRecipe", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$filterEmiRecipes(EmiRecipe recipe, CallbackInfo ci) {
        if (!ModConfig.get().removeItemsFromRecipeViewers) return;

        try {
            // Cancelling at the head of addRecipe keeps the recipe out of the registry entirely.
            if (reliable_remover$shouldHideRecipe(recipe)) {
                ci.cancel();
            }
        } catch (Throwable t) {
            Constants.LOG.warn("Failed to filter EMI recipe {}, leaving it visible.", recipe.getId(), t);
        }
    }
}
