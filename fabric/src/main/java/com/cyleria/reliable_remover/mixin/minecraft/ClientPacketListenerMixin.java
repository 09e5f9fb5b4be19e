/*
 * Re-expands tag rules on the client each time the tag-update packet class_2790 is handled, using
 * the listener's registry access, so tag-based rules match the tags the server sent.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_2790;
import net.minecraft.class_5455;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_634.class, priority = 1100)
public abstract class ClientPacketListenerMixin {

    /**
     * At RETURN, the handler has already processed the packet before the rules are expanded.
     */
    @Inject(method = "method_11126", at = @At("RETURN"))
    private void reliableRemover$onTagsUpdated(class_2790 packet, CallbackInfo ci) {
        RuleManager.expandTagRules(this.field_25063);
    }

    /**
     * Shadowed registry access that belongs to this packet listener, handed to the tag expansion.
     */
    @Shadow @Final private class_5455.class_6890 field_25063;
}
