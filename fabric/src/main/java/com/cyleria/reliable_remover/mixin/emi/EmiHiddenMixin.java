/*
 * Runs after EMI decides whether a stack is hidden, on Minecraft up to 1.21.1 with EMI loaded, and
 * also reports as hidden any stack the removal helper flags. It can only turn a visible result
 * into a hidden one, never the reverse.
 */
package com.cyleria.reliable_remover.mixin.emi;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.compat.EmiBlacklistHelper;
import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.runtime.EmiHidden;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces EMI to treat removed stacks as hidden.
 */
@IfMinecraftVersion(maxVersion = "1.21.1", maxInclusive = true)
@IfModLoaded("emi")
@Mixin(value = EmiHidden.class, remap = false)
public class EmiHiddenMixin {

    @Inject(method = "isHidden", at = @At("RETURN"), cancellable = true)
    private static void reliable_remover$hideRemovedStacks(EmiIngredient stack, CallbackInfoReturnable<Boolean> cir) {
        // EMI already hides this stack, so the removal lookup is skipped.
        if (cir.getReturnValueZ()) {
            return;
        }

        try {
            if (EmiBlacklistHelper.isRemoved(stack)) {
                // Overrides EMI's false result; cancellable is what permits changing the return
                // value.
                cir.setReturnValue(true);
            }
        } catch (Throwable t) {
            // Fail safe, leave the stack visible if the check fails.
            Constants.LOG.warn("Failed to check an EMI stack, leaving it visible.", t);
        }
    }
}
