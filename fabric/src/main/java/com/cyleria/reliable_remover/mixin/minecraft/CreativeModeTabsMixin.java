/*
 * Forces the creative tabs to rebuild when the rules have marked them dirty.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_1761;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7706.class)
public abstract class CreativeModeTabsMixin {

    /**
     * Shadowed static holding the class_8128 stored from the last build.
     */
    @Shadow private static class_1761.class_8128 field_42466;

    /**
     * At HEAD, before the original reads the stored parameters, the stored value is cleared when
     * the dirty flag reports a change; otherwise the original runs untouched.
     */
    @Inject(method = "method_47330", at = @At("HEAD"))
    private static void reliable_remover$forceRebuild(class_7699 enabledFeatures, boolean hasPermissions, class_7225.class_7874 holders, CallbackInfoReturnable<Boolean> cir) {
        if (RuleManager.consumeCreativeTabsDirty()) {
            field_42466 = null;
        }
    }
}
