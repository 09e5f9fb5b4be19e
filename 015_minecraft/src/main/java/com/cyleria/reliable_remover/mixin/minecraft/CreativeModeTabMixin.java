/*
 * Removes every item that RuleManager.isHidden matches from the two shadowed collections while
 * buildContents runs, just before its rebuildSearchTree call, so that call runs after the
 * filtering. It filters only on a physical client and only when removeItemsFromCreativeTabs is on
 * in ModConfig.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.platform.Services;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1761.class, priority = 10000)
public abstract class CreativeModeTabMixin {

    @Shadow private Collection<class_1799> field_40859;
    @Shadow private Set<class_1799> field_40860;

    @Inject(method = "buildContents", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTab;rebuildSearchTree()V"))
    private void reliable_remover$filterCreativeTabs(class_1761.class_8128 parameters, CallbackInfo ci) {
        if (!Services.PLATFORM.isPhysicalClient()) return;
        if (!ModConfig.get().removeItemsFromCreativeTabs) return;

        // Either collection may be null, so each is checked and filtered on its own; removeIf
        // changes the existing collection in place rather than replacing it.
        if (this.field_40859 != null) {
            this.field_40859.removeIf(RuleManager::isHidden);
        }

        if (this.field_40860 != null) {
            this.field_40860.removeIf(RuleManager::isHidden);
        }
    }
}
