/*
 * Filters the creative tab contents after a tab builds them, on the physical client only and only
 * when creative-tab removal is enabled. Both the display collection and the search set are rebuilt
 * into new collections that keep only stacks whose rule does not block them in creative. Priority
 * 10000, far above the default 1000, places this mixin among the last on class_1761.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.platform.Services;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_7708;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1761.class, priority = 10000)
public abstract class CreativeModeTabMixin {

    @Shadow private Collection<class_1799> field_40859;
    @Shadow private Set<class_1799> field_40860;

    /**
     * Runs at RETURN, so both shadowed fields already hold the freshly built contents.
     */
    @Inject(method = "method_47306", at = @At("RETURN"))
    private void reliable_remover$filterCreativeTabs(class_1761.class_8128 parameters, CallbackInfo ci) {
        // Skipped on dedicated servers, where creative tabs are not shown.
        if (!Services.PLATFORM.isPhysicalClient()) return;
        if (!ModConfig.get().removeItemsFromCreativeTabs) return;

        if (this.field_40859 != null) {
            // A new collection replaces the field instead of removing from the existing one; with
            // no blocked stacks it holds the same items in a new object.
            Collection<class_1799> filtered = class_7708.method_47572();
            for (class_1799 stack : this.field_40859) {
                if (!RuleManager.isCreativeBlocked(stack)) {
                    filtered.add(stack);
                }
            }
            // Reassigning the field is what makes later reads of the tab see the filtered
            // contents.
            this.field_40859 = filtered;
        }

        if (this.field_40860 != null) {
            Set<class_1799> filteredSearch = class_7708.method_47572();
            for (class_1799 stack : this.field_40860) {
                if (!RuleManager.isCreativeBlocked(stack)) {
                    filteredSearch.add(stack);
                }
            }
            this.field_40860 = filteredSearch;
        }
    }
}
