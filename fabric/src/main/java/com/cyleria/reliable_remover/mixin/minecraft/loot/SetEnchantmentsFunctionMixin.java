/*
 * Hooks every return of class_5642.method_522 and hands its result to
 * RuleManager.stripBlockedEnchantments, passing context.method_299() or null when no context is
 * given. Afterwards it can replace the returned stack with a new one of a different item.
 */
package com.cyleria.reliable_remover.mixin.minecraft.loot;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_47;
import net.minecraft.class_5642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5642.class)
public class SetEnchantmentsFunctionMixin {
    @Inject(method = "method_522", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$cleanEnchantedBook(class_1799 itemStack, class_47 context, CallbackInfoReturnable<class_1799> cir) {
        var stack = cir.getReturnValue();
        // Returning here keeps the original result for null or method_7960 stacks, so the strip
        // call never receives one.
        if (stack == null || stack.method_7960()) return;

        // Strip blocked enchantments from the resulting stack.
        RuleManager.stripBlockedEnchantments(stack, context != null ? context.method_299() : null);

        // Only a field_8598 stack with an empty method_7806 result is replaced, and the count
        // carries over; e.g. method_7947 of 2 yields new class_1799(field_8529, 2).
        if (stack.method_31574(class_1802.field_8598) && class_1772.method_7806(stack).isEmpty()) {
            cir.setReturnValue(new class_1799(class_1802.field_8529, stack.method_7947()));
        }
    }
}
