/*
 * Cancels the start of an attack when the held item is barred. The first check,
 * RuleManager.isHandSwingBlocked, covers every swing. The second, RuleManager.isAttackBlocked,
 * runs only when the current hit result is an entity hit and tests against that entity. Cancelling
 * returns false to the caller, and each check can show its own message when its ModConfig flag is
 * on.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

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
    @Shadow
    public class_746 field_1724;
    @Shadow
    public class_239 field_1765;

    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$onStartAttack(CallbackInfoReturnable<Boolean> cir) {
        // With no player there is nothing to check, so the original method runs unchanged.
        if (field_1724 == null) return;

        // Check Hand Swing
        if (RuleManager.isHandSwingBlocked(field_1724.method_6047(), field_1724.method_37908())) {
            if (ModConfig.get().showHandSwingMessage) {
                field_1724.method_7353(class_2561.method_43471("message.reliable_remover.swing_disabled"), true);
            }
            cir.setReturnValue(false);
            // Returning here skips the entity check, so a blocked swing shows only the swing
            // message.
            return;
        }

        // Check Entity Attack Blocking
        if (field_1765 != null && field_1765.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) field_1765;
            if (RuleManager.isAttackBlocked(field_1724.method_6047(), field_1724.method_37908(), entityHit.method_17782())) {
                if (ModConfig.get().showAttackMessage) {
                    field_1724.method_7353(class_2561.method_43471("message.reliable_remover.attack_disabled"), true);
                }
                cir.setReturnValue(false);
            }
        }
    }
}
