package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * This wraps every Iterable.forEach call inside create, not just one loop. Remap is off for that
 * target because Iterable is a plain Java type whose names are never remapped.
 */
@Mixin(Painting.class)
public abstract class PaintingMixin {

    /**
     * Intercepts the painting loop that iterates over all available variants.
     * We replace the original consumer with our own filtered consumer that checks our blocklist
     * before the original action is called, effectively skipping removed paintings.
     */
    @WrapOperation(
            method = "create",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Iterable;forEach(Ljava/util/function/Consumer;)V",
                    remap = false
            )
    )
    private static void reliable_remover$skipRemovedPaintings(java.lang.Iterable<Holder<PaintingVariant>> variants, java.util.function.Consumer<? super Holder<PaintingVariant>> action, Operation<Void> original) {
        // Create a new consumer that acts as a filter. It checks the blocklist
        // and only calls the original action if the painting is not blocked.
        Consumer<Holder<PaintingVariant>> filtered = (variantHolder) -> {
            // Blocked variants never reach the action, so if every variant is blocked, the action
            // is never called at all.
            if (!RuleManager.isPaintingBlocked(variantHolder)) {
                // The holder is passed on unchanged, and allowed variants keep their original
                // order.
                action.accept(variantHolder);
            }
        };

        // Call the original method on the iterable, but with our filtered consumer as the action.
        // Paintings that are on our blocklist will now be skipped.
        original.call(variants, filtered);
    }
}
