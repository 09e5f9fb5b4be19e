/*
 * Block-state hooks that stop both kinds of right-click use on a block when its interaction rule
 * is blocked for that player and position. Both read the block state through the shadowed
 * method_26233 and cancel at HEAD with a fixed result. The with-item hook shows the action-bar
 * message only when the hand is empty, while the without-item hook shows it whenever the player is
 * present and messages are on.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class BlockStateBaseMixin {

    /**
     * Gives the mixin access to the target's own block state, which is passed to the rule check.
     */
    @Shadow public abstract class_2680 method_26233();

    @Inject(method = "method_55780", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$onUseItemOn(class_1799 stack, class_1937 level, class_1657 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_9062> cir) {
        if (RuleManager.isBlockInteractionBlocked(this.method_26233(), level, hitResult.method_17777(), player)) {
            // A message is shown here only for an empty hand; uses with an item stay silent on
            // this path.
            if (player != null && stack.method_7960() && ModConfig.get().showRemovalMessage) {
                PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            }
            // This hook returns class_9062.field_47732, a different result type from the
            // without-item hook below.
            cir.setReturnValue(class_9062.field_47732);
        }
    }

    @Inject(method = "method_55781", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$onUseWithoutItem(class_1937 level, class_1657 player, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (RuleManager.isBlockInteractionBlocked(this.method_26233(), level, hitResult.method_17777(), player)) {
            // The player may be null, so the message is skipped then while the use is still
            // cancelled.
            if (player != null && ModConfig.get().showRemovalMessage) {
                PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            }
            // Returns class_1269.field_5811 in place of running the original.
            cir.setReturnValue(class_1269.field_5811);
        }
    }
}
