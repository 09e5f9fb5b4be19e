/*
 * Client-side guard on the two item-use paths of class_636: it stops a use before the original
 * method runs when a rule forbids it. Block use first checks placement, then block interaction;
 * plain item use checks interaction with no target entity. When a use is cancelled, the player may
 * see an action-bar message, depending on config.
 */
package com.cyleria.reliable_remover.mixin.client;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

    /**
     * Injected at HEAD with cancellation, so setting a return value skips the whole original
     * block-use method.
     */
    @Inject(method = "method_2896", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$cancelUseItemOn(class_746 player, class_1268 hand, class_3965 result, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);
        class_1937 level = player.method_37908();

        // Placement is checked first; a blocked placement therefore shows the placement message
        // and never reaches the interaction check.
        if (RuleManager.isPlacementBlocked(stack, level, player)) {
            reliable_remover$showMessage(player, "message.reliable_remover.placement_disabled");
            cir.setReturnValue(class_1269.field_5814);
            return;
        }

        class_2338 pos = result.method_17777();
        class_2680 state = level.method_8320(pos);
        
        // Items of class_1747 skip the interaction check, so a block's interaction rule only stops
        // uses made with other items.
        if (!(stack.method_7909() instanceof class_1747)) {
            if (RuleManager.isBlockInteractionBlocked(state, level, pos, player)) {
                reliable_remover$showMessage(player, "message.reliable_remover.interaction_disabled");
                cir.setReturnValue(class_1269.field_5814);
            }
        }
    }

    @Inject(method = "method_2919", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$cancelUseItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);
        // Null is passed for the target entity because this path uses an item without aiming at a
        // block or entity.
        if (RuleManager.isInteractionBlocked(stack, player.method_37908(), null)) {
            reliable_remover$showMessage(player, "message.reliable_remover.interaction_disabled");
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Unique
    private static void reliable_remover$showMessage(class_1657 player, String key) {
        // Only the message depends on this flag; the callers cancel the use either way.
        if (!ModConfig.get().showRemovalMessage) return;
        PlayerMessages.actionBar(player, class_2561.method_43471(key));
    }
}
