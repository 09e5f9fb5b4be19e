/*
 * Filters the item list returned by Jeed's EffectInfo.computeItemProviders, dropping every stack
 * the recipe-viewer rules block; it applies only with Jeed loaded, and require = 0 lets the target
 * be absent without an error.
 */
package com.cyleria.reliable_remover.mixin.jeed;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("jeed")
@Mixin(targets = "net.mehvahdjukaar.jeed.common.EffectInfo", remap = false)
public class JeedEffectInfoMixin {

    // Drops blocked items from the effect's item providers.
    @Inject(method = "computeItemProviders", at = @At("RETURN"), cancellable = true, require = 0)
    private static void reliable_remover$filterItemProviders(CallbackInfoReturnable<List<ItemStack>> cir) {
        List<ItemStack> providers = cir.getReturnValue();
        if (providers == null || providers.isEmpty()) return;

        // Filtering works on a copy, so the returned list itself is never modified.
        List<ItemStack> filtered = new ArrayList<>(providers);
        // The return value is replaced only when removeIf actually dropped at least one stack.
        if (filtered.removeIf(RuleManager::isRecipeViewerBlocked)) {
            cir.setReturnValue(filtered);
        }
    }
}
