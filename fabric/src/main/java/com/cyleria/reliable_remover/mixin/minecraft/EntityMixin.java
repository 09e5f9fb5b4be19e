/*
 * Cancels right-click interaction with an entity when the held item's interaction rule blocks it
 * for that entity. It applies only up to Minecraft 1.21.1 inclusive.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@Mixin(class_1297.class)
public abstract class EntityMixin {

    /**
     * Injected at HEAD with cancellation, so a blocked interaction never reaches the original
     * method.
     */
    @Inject(method = "method_5664", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$cancelInteractAt(class_1657 player, class_243 vec, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);
        class_1297 entity = (class_1297) (Object) this;
        // The entity itself is passed as the target, so rules can depend on which entity is
        // clicked, unlike the item-use check that passes null.
        if (RuleManager.isInteractionBlocked(stack, player.method_37908(), entity)) {
            if (ModConfig.get().showRemovalMessage) {
                PlayerMessages.actionBar(player, class_2561.method_43471("message.reliable_remover.interaction_disabled"));
            }
            // The message above depends on config, but the use is cancelled either way.
            cir.setReturnValue(class_1269.field_5814);
        }
    }

}
