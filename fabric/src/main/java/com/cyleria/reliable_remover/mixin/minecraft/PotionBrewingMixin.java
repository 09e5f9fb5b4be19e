/*
 * Keeps class_1845 from offering or producing hidden results; the mixin applies only when its
 * IfMinecraftVersion constraint holds. After method_8072 answers true, its hook recomputes the
 * product with method_8078 and turns the answer to false when that product is unusable. The
 * method_8078 hook hands back source in place of a hidden product.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfMinecraftVersion(maxVersion = "26.2", maxInclusive = true)
@Mixin(targets = "net/minecraft/class_1845")
public abstract class PotionBrewingMixin {

    /**
     * The argument order is ingredient then source, the reverse of method_8072's parameters; the
     * call also passes through the method_8078 hook below.
     */
    @Shadow public abstract class_1799 method_8078(class_1799 ingredient, class_1799 source);

    @Inject(method = "method_8072", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$preventHiddenBrewing(class_1799 source, class_1799 ingredient, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            class_1799 result = this.method_8078(ingredient, source);
            // The method_8078 hook below already turns a hidden product into source, so result ==
            // source is what catches it here; isHidden is a second guard.
            if (result.method_7960() || result == source || RuleManager.isHidden(result)) {
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "method_8078", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$filterMixedPotion(class_1799 ingredient, class_1799 source, CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = cir.getReturnValue();
        // Empty products are passed through; only a non-empty hidden one is swapped back to the
        // unchanged source.
        if (!result.method_7960() && RuleManager.isHidden(result)) {
            cir.setReturnValue(source);
        }
    }
}
