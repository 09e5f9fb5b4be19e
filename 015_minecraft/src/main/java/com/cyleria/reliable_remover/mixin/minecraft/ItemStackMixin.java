/*
 * Adds three hooks to the stack class. Two run at method head and cancel item use when
 * RuleManager.isInteractionBlocked reports the stack blocked. The third appends a disabled line to
 * the finished tooltip list when RuleManager.isHidden matches. The hooks share no state and read
 * ModConfig and RuleManager on each call.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$blockUseOn(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // The cast through Object turns the mixin's this into the target stack type; null is
        // passed for the entity, unlike the entity hook below, which passes its target.
        if (RuleManager.isInteractionBlocked((class_1799)(Object)this, context.method_8045(), null)) {
            class_1657 player = context.method_8036();
            // Without a player the message is skipped, but the use is still cancelled.
            if (player != null && ModConfig.get().showRemovalMessage) {
                player.method_7353(class_2561.method_43471("message.reliable_remover.interaction_disabled"), true);
            }
            // Setting the return value cancels the original method, so its logic never runs and
            // the caller receives field_5814.
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$entityInteraction(class_1657 player, class_1309 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (RuleManager.isInteractionBlocked((class_1799)(Object)this, player.method_37908(), entity)) {
            if (ModConfig.get().showRemovalMessage) {
                player.method_7353(class_2561.method_43471("message.reliable_remover.interaction_disabled"), true);
            }
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void reliable_remover$addTooltip(class_1657 player, class_1836 isAdvanced, CallbackInfoReturnable<List<class_2561>> cir) {
        // A null player gives a null level to isHidden; injecting at RETURN places the added line
        // after every line the original method built.
        if (RuleManager.isHidden((class_1799)(Object)this, player != null ? player.method_37908() : null)) {
            cir.getReturnValue().add(class_2561.method_43471("tooltip.reliable_remover.item_disabled"));
        }
    }
}
