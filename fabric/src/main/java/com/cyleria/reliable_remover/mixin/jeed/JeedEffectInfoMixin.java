/*
 * Filters the item list that jeed's EffectInfo.computeItemProviders returns, dropping entries that
 * RuleManager.isRecipeViewerBlocked reports as blocked. Applied only when jeed is loaded.
 */
package com.cyleria.reliable_remover.mixin.jeed;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("jeed")
@Mixin(targets = "net/mehvahdjukaar/jeed/common/EffectInfo", remap = false)
public class JeedEffectInfoMixin {

    /**
     * require = 0 lets the mixin load without error when computeItemProviders is not found.
     */
    @Inject(
            method = "computeItemProviders",
            at = @At("RETURN"),
            cancellable = true,
            require = 0
    )
    private static void reliable_remover$filterItemProviders(CallbackInfoReturnable<List<class_1799>> cir) {
        List<class_1799> providers = cir.getReturnValue();
        if (providers == null || providers.isEmpty()) return;

        // The filtering works on a copy, so the list computeItemProviders returned is never
        // modified.
        List<class_1799> filtered = new ArrayList<>(providers);
        // The return value is swapped only if removeIf dropped something; otherwise the original
        // list is returned as is.
        if (filtered.removeIf(RuleManager::isRecipeViewerBlocked)) {
            cir.setReturnValue(filtered);
        }
    }
}
