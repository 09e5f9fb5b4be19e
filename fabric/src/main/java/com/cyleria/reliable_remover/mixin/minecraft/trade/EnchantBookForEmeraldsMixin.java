/*
 * Runs after the targeted class's method_7246 returns a trade offer, and only when the offer's
 * result stack matches class_1802.field_8598 does it act. It hands that stack and the trader's
 * world to RuleManager.stripBlockedEnchantments, then reads the class_9334.field_49643 component.
 * If that component is missing or empty, the returned offer is swapped for a new one that pays out
 * class_1802.field_8529 and keeps the old first cost and the three trailing offer values.
 */
package com.cyleria.reliable_remover.mixin.minecraft.trade;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_5819;
import net.minecraft.class_9304;
import net.minecraft.class_9306;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfMinecraftVersion(maxVersion = "1.21.1")
@Mixin(targets = "net/minecraft/class_3853$class_1648")
public class EnchantBookForEmeraldsMixin {

    @Inject(method = "method_7246", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$cleanBookOffer(class_1297 trader, class_5819 random, CallbackInfoReturnable<class_1914> cir) {
        class_1914 offer = cir.getReturnValue();
        // A null offer means the factory made no trade, so there is nothing to clean and null is
        // passed through.
        if (offer == null) {
            return;
        }

        class_1799 result = offer.method_8250();
        if (result.method_31574(class_1802.field_8598)) {
            RuleManager.stripBlockedEnchantments(result, trader.method_37908());
            // The component is read only after stripping, so the emptiness check sees the stack as
            // RuleManager left it.
            class_9304 enchantments = result.method_57824(class_9334.field_49643);
            // A missing component and an empty one are handled the same way: either way nothing
            // remains on the stack, so the offer is replaced rather than kept.
            if (enchantments == null || enchantments.method_57543()) {
                class_9306 emeraldCost = offer.method_57556();
                // Argument order is first cost, optional second cost, result, then two ints and a
                // float copied from the old offer. The second cost and the result both become
                // class_1802.field_8529.
                class_1914 replacementOffer = new class_1914(emeraldCost,
                        Optional.of(new class_9306(class_1802.field_8529)),
                        new class_1799(class_1802.field_8529),
                        offer.method_8248(),
                        offer.method_19279(),
                        offer.method_19278());
                // Only cancellable = true permits setReturnValue here, and the caller then
                // receives the replacement instead of the original offer.
                cir.setReturnValue(replacementOffer);
            }
        }
    }
}
