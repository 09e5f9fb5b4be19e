/*
 * Gates four class_1799 methods through RuleManager: method_7981 and method_7913 (item use),
 * method_7920 (use on a class_1309), and method_7950, which returns a tooltip list. The three use
 * hooks stop the method at HEAD with field_5814 or a method_22431 result. When showRemovalMessage
 * is on and a player exists, they also send an action-bar message. The tooltip hook only appends a
 * line to the finished list, and the file keeps no state.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "method_7981", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$blockUseOn(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = (class_1799) (Object) this;
        class_1657 player = context.method_8036();
        class_1937 level = context.method_8045();

        // This interaction check passes null as the entity, while the other hooks pass the player
        // or target, so rules that depend on that argument see none on this path.
        if (RuleManager.isInteractionBlocked(stack, level, null)) {
            if (player != null && ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            cir.setReturnValue(class_1269.field_5814);
            return;
        }

        // The checks run in a fixed order (interaction, placement, then target block), and the
        // first one that blocks returns, so at most one message is shown.
        if (RuleManager.isPlacementBlocked(stack, level, player)) {
            if (player != null && ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.placement_disabled"));
            cir.setReturnValue(class_1269.field_5814);
            return;
        }

        // A class_1747 stack skips the target-block test, so it is judged only by the two item
        // checks above.
        if (!(stack.method_7909() instanceof class_1747)) {
            // If it's NOT a block item, check if the target block interaction is blocked.
            class_2680 target = level.method_8320(context.method_8037());
            // The block state is read at context.method_8037, the same position that is passed on,
            // so the rule sees both the state and where it is.
            if (RuleManager.isBlockInteractionBlocked(target, level, context.method_8037(), player)) {
                if (player != null && ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
                cir.setReturnValue(class_1269.field_5814);
                return;
            }
        }
    }

    @Inject(method = "method_7913", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$blockUse(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        if (RuleManager.isInteractionBlocked((class_1799) (Object) this, level, player)) {
            if (player != null && ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            // method_22431 wraps this same stack, so the held stack comes back unchanged rather
            // than consumed or swapped.
            cir.setReturnValue(class_1271.method_22431((class_1799) (Object) this));
        }
    }

    @Inject(method = "method_7920", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$entityInteraction(class_1657 player, class_1309 target, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // The level comes from player.method_37908, so this hook expects a non-null player, unlike
        // the null-checked message calls in the other hooks.
        if (RuleManager.isInteractionBlocked((class_1799) (Object) this, player.method_37908(), target)) {
            if (ModConfig.get().showRemovalMessage) PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    /**
     * Injected at RETURN, so the list is already built and the line is appended to it in place.
     * With no player, isHidden gets a null level.
     */
    @Inject(method = "method_7950", at = @At("RETURN"))
    private void reliable_remover$addTooltip(class_1792.class_9635 context, class_1657 player, class_1836 flag, CallbackInfoReturnable<List<class_2561>> cir) {
        if (RuleManager.isHidden((class_1799) (Object) this, player != null ? player.method_37908() : null)) {
            cir.getReturnValue().add(class_2561.method_43471("tooltip.reliable_remover.item_disabled"));
        }
    }
}
