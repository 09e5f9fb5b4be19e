/*
 * Removes offers from the class_1916 list returned by class_1728's method_17438 when
 * RuleManager.isTradeBlocked rejects any of the offer's three stacks. The list is changed in
 * place, so the caller receives it already filtered, and a null result is left as it is.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_1728;
import net.minecraft.class_1916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1728.class)
public class MerchantMenuMixin {

    @Inject(method = "method_17438", at = @At("RETURN"))
    private void reliable_remover$filterTrades(CallbackInfoReturnable<class_1916> cir) {
        class_1916 offers = cir.getReturnValue();
        if (offers != null) {
            // Hide trades containing blocked items
            offers.removeIf(offer -> RuleManager.isTradeBlocked(offer.method_8250()) || RuleManager.isTradeBlocked(offer.method_8246()) || RuleManager.isTradeBlocked(offer.method_8247()));
        }
    }
}
