/*
 * Filters painting variants while Painting.create gathers its candidates by wrapping the
 * Iterable.forEach call inside it, so blocked variants never reach the original consumer and the
 * rest of create runs unchanged.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.decoration.PaintingVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Painting.class)
public abstract class PaintingMixin {
    // Keeps blocked variants from reaching the candidate collector in Painting.create.
    @WrapOperation(method = "create", at = @At(value = "INVOKE", target = "Ljava/lang/Iterable;forEach(Ljava/util/function/Consumer;)V", remap = false))
    private static void reliable_remover$skipRemovedPaintings(Iterable<Holder<PaintingVariant>> variants,
            Consumer<? super Holder<PaintingVariant>> action, Operation<Void> original) {
        // Each variant is checked as it is visited, and only unblocked ones are forwarded, in
        // their original order.
        Consumer<Holder<PaintingVariant>> filtered = variant -> {
            if (!RuleManager.isPaintingBlocked(variant)) action.accept(variant);
        };
        // Passing the filtered consumer to original.call keeps the real forEach; if every variant
        // is blocked, the original action is never called.
        original.call(variants, filtered);
    }
}
