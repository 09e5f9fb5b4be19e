/*
 * Hooks the return of the targeted class's method_7246 and passes the built offer's result stack,
 * with the trader's world, to RuleManager.stripBlockedEnchantments. The offer is never replaced,
 * so the injection is not cancellable. Any change has to come from RuleManager acting on the
 * stack.
 */
package com.cyleria.reliable_remover.mixin.minecraft.trade;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import net.minecraft.class_1297;
import net.minecraft.class_1914;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Unlike the book mixin, this one sets maxInclusive, so version 1.21.1 itself is covered.
 */
@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@Mixin(targets = "net/minecraft/class_3853$class_4163")
public class EnchantedItemForEmeraldsMixin {

    @Inject(method = "method_7246", at = @At("RETURN"))
    private void reliable_remover$stripTradeItemEnchantments(class_1297 trader, class_5819 random, CallbackInfoReturnable<class_1914> cir) {
        class_1914 offer = cir.getReturnValue();
        // Null offers and results for which method_7960 is true are skipped, so RuleManager only
        // ever receives a real stack.
        if (offer == null || offer.method_8250().method_7960()) {
            return;
        }

        RuleManager.stripBlockedEnchantments(offer.method_8250(), trader.method_37908());
    }
}
