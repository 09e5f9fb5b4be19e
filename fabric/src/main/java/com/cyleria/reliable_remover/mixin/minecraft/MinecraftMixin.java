/*
 * Stops class_310's method_1536 at HEAD, making it return false, in two cases checked in order.
 * The first is a blocked hand swing for the field_1724.method_6047 stack. The second, when
 * field_1765 is of type field_1331, is a blocked attack with that stack on the hit entity. Each
 * case sends its own action-bar message behind its own config flag. Nothing happens while
 * field_1724 is null.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftMixin {
    @Shadow public class_746 field_1724;
    @Shadow public class_239 field_1765;

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$onStartAttack(CallbackInfoReturnable<Boolean> cir) {
        if (this.field_1724 == null) return;

        // Check hand swing blocking (Blocking the animation/start of action)
        if (RuleManager.isHandSwingBlocked(this.field_1724.method_6047(), this.field_1724.method_37908())) {
            if (ModConfig.get().showHandSwingMessage) PlayerMessages.actionBar(this.field_1724, class_2561.method_43471("message.reliable_remover.swing_disabled"));
            // Returning here means that when both rules match, only the swing message appears and
            // the hit is never examined.
            cir.setReturnValue(false);
            return;
        }

        // The type test must pass before the cast to class_3966, so a hit result of any other type
        // is never cast.
        if (this.field_1765 != null && this.field_1765.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) this.field_1765;
            if (RuleManager.isAttackBlocked(this.field_1724.method_6047(), this.field_1724.method_37908(), entityHit.method_17782())) {
                if (ModConfig.get().showAttackMessage) PlayerMessages.actionBar(this.field_1724, class_2561.method_43471("message.reliable_remover.attack_disabled"));
                cir.setReturnValue(false);
            }
        }
    }
}
