/*
 * Lets RuleManager suppress items at the stack level. A hidden stack reports itself as not enabled
 * and gets an extra tooltip line. A stack whose interaction is blocked cancels useOn, use and
 * interactLivingEntity at HEAD with a fixed return value, so the original body never runs. When
 * ModConfig's showRemovalMessage is on, the player is also sent a translated message.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "isItemEnabled", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$disableVanillaFeatures(class_7699 enabledFlags, CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object lets the mixin treat itself as the target stack.
        // enabledFlags is never read, so a hidden stack returns false for any flags, and any other
        // stack falls through to the original check.
        if (RuleManager.isHidden((class_1799) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$blockUseOn(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // The third argument is null here, while use passes the player and interactLivingEntity
        // passes the target entity.
        if (RuleManager.isInteractionBlocked((class_1799) (Object) this, context.method_8045(), null)) {
            class_1657 player = context.method_8036();
            // The context may carry no player, so the message is sent only when a player exists
            // and the flag is set.
            if (player != null && ModConfig.get().showRemovalMessage) {
                player.method_7353(class_2561.method_43471("message.reliable_remover.interaction_disabled"), true);
            }
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$blockUse(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        if (RuleManager.isInteractionBlocked((class_1799) (Object) this, level, player)) {
            if (player != null && ModConfig.get().showRemovalMessage) {
                player.method_7353(class_2561.method_43471("message.reliable_remover.interaction_disabled"), true);
            }
            // method_22431 wraps this same stack, so the held stack is handed back unchanged.
            cir.setReturnValue(class_1271.method_22431((class_1799) (Object) this));
        }
    }

    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$entityInteraction(class_1657 player, class_1309 interactionTarget, class_1268 usedHand, CallbackInfoReturnable<class_1269> cir) {
        if (RuleManager.isInteractionBlocked((class_1799) (Object) this, player.method_37908(), interactionTarget)) {
            if (ModConfig.get().showRemovalMessage) {
                player.method_7353(class_2561.method_43471("message.reliable_remover.interaction_disabled"), true);
            }
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void reliable_remover$addTooltip(class_1792.class_9635 tooltipContext, class_1657 player, class_1836 tooltipFlag, CallbackInfoReturnable<List<class_2561>> cir) {
        // Uses the world-aware isHidden overload and passes a null world when there is no player.
        // The RETURN injection appends to the list the original method built.
        if (RuleManager.isHidden((class_1799) (Object) this, player == null ? null : player.method_37908())) {
            cir.getReturnValue().add(class_2561.method_43471("tooltip.reliable_remover.item_disabled"));
        }
    }
}
