/*
 * Filters the class_1535 variants that class_1534's method_43401 hands to a forEach callback, so
 * variants blocked by RuleManager.isPaintingBlocked never reach that callback.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Consumer;

import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1534.class)
public abstract class PaintingMixin {

    /**
     * Only the Iterable.forEach call inside method_43401 is wrapped; remap is off because that
     * target is a JDK method.
     */
    @WrapOperation(
            method = "method_43401",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Iterable;forEach(Ljava/util/function/Consumer;)V",
                    remap = false
            )
    )
    private static void reliable_remover$skipRemovedPaintings(Iterable<class_6880<class_1535>> variants, Consumer<? super class_6880<class_1535>> action, Operation<Void> original) {
        // The wrapper forwards a variant to the original action only when isPaintingBlocked is
        // false, so blocked ones are skipped silently.
        Consumer<class_6880<class_1535>> filtered = variant -> {
            if (!RuleManager.isPaintingBlocked(variant)) action.accept(variant);
        };
        // The original forEach still walks every variant; only the callback it receives is
        // swapped, so the order of allowed variants is unchanged.
        original.call(variants, filtered);
    }
}
