package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Filters recipes by their resolved output item, not by recipe ID.
 * <p>
 * Intercepts {@code getAllRecipesFor} for recipe types whose name contains
 * "sawmill" and removes any recipe whose output matches a hidden item rule.
 */
@Mixin(class_1863.class)
public class RecipeManagerMixin {

    /**
     * The result is replaced with a new list, leaving the list the manager returned unmodified.
     */
    @Inject(
            method = "method_30027",
            at = @At("RETURN"),
            cancellable = true
    )
    private <I extends class_9695, T extends class_1860<I>> void reliable_remover$filterSawmillRecipes(
            class_3956<T> type,
            CallbackInfoReturnable<List<class_8786<T>>> cir) {

        // Matching uses the type's string form, so any type whose name contains "sawmill" is
        // filtered.
        if (!type.toString().contains("sawmill")) return;

        List<class_8786<T>> recipes = cir.getReturnValue();
        // A null or empty result passes through as is.
        if (recipes == null || recipes.isEmpty()) return;

        List<class_8786<T>> filtered = recipes.stream()
                .filter(holder -> {
                    // Rules are checked against each recipe's output item, so every recipe
                    // producing a hidden item is dropped regardless of its ID.
                    class_1799 output = holder.comp_1933().method_8110(class_5455.field_40585);
                    return !RuleManager.isHidden(output);
                })
                .collect(Collectors.toList());

        cir.setReturnValue(filtered);
    }
}
