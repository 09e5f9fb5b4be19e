/*
 * Applies the attack and interaction rules to class_1657 actions. method_7324 is cancelled before
 * its body when the attack with the main-hand stack on the target is blocked. method_7287 returns
 * field_5814 without running when the stack in the given hand may not interact with the entity.
 * Each case shows an action-bar message only when its config flag is set.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerMixin {

    /**
     * The target is passed along so attack rules can depend on the entity being hit as well as the
     * held item.
     */
    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$attack(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Cancel the attack when the held item's attack is blocked
        if (RuleManager.isAttackBlocked(player.method_6047(), player.method_37908(), target)) {
            if (ModConfig.get().showAttackMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.attack_disabled"));
            ci.cancel();
        }
    }

    @Inject(method = "method_7287", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$cancelInteractOn(class_1297 entityToInteractOn, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = (class_1657) (Object) this;
        // The stack comes from the hand argument, while the attack hook above always uses
        // method_6047.
        class_1799 stack = player.method_5998(hand);
        if (RuleManager.isInteractionBlocked(stack, player.method_37908(), entityToInteractOn)) {
             if (ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
             // field_5814 is the same result the item-level hooks in ItemStackMixin return when
             // they block an interaction.
             cir.setReturnValue(class_1269.field_5814);
        }
    }
}
