/*
 * Removes potion effects from the list Jeed's `getEffectList` returns when RuleManager blocks them
 * for creative use by the current client player. The list is copied, blocked effects are removed
 * from the copy, and the return value is replaced only if something was dropped.
 */
package com.cyleria.reliable_remover.mixin.jeed;

import com.cyleria.reliable_remover.config.RuleManager;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import java.util.ArrayList;
import java.util.List;

import net.mehvahdjukaar.jeed.Jeed;
import net.minecraft.class_1291;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("jeed")
@Mixin(value = Jeed.class, remap = false)
public class JeedMixin {

    @Inject(method = "getEffectList", at = @At("RETURN"), cancellable = true)
    private static void reliable_remover$filterJeedEffects(CallbackInfoReturnable<List<class_1291>> cir) {
        List<class_1291> originalList = cir.getReturnValue();
        if (originalList == null || originalList.isEmpty()) return;

        // Filtering works on a copy, so the list Jeed returned is never modified in place.
        List<class_1291> filteredList = new ArrayList<>(originalList);
        // `field_1724` is the client player and can be null when no world is loaded. It is passed
        // to RuleManager as is.
        class_746 player = class_310.method_1551().field_1724;

        filteredList.removeIf(effect -> RuleManager.isEffectCreativeBlocked(effect, player));

        // Comparing sizes leaves Jeed's own list as the result whenever nothing was blocked.
        if (filteredList.size() != originalList.size()) {
            cir.setReturnValue(filteredList);
        }
    }
}
