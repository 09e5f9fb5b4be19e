/*
 * At the end of each tick, removes RuleManager-hidden items from the equipment of non-player
 * class_1309 entities. This runs only while ModConfig's removeMobEquipment flag is on.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void reliable_remover$removeMobEquipment(CallbackInfo ci) {
        if (!ModConfig.get().removeMobEquipment) return;

        class_1309 entity = (class_1309) (Object) this;

        // Stops when the world's field_9236 flag is set or the entity is a class_1657, so players
        // are never stripped.
        if (entity.method_37908().field_9236 || entity instanceof class_1657) return;

        // Check equipment once per second
        if (entity.field_6012 % 20 == 0) {
            // With field_6012 at 40 the check runs, but at 41 it does not. Empty slots are skipped
            // before RuleManager is asked.
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = entity.method_6118(slot);
                if (!stack.method_7960() && RuleManager.isHidden(stack, entity.method_37908(), entity)) {
                    entity.method_5673(slot, class_1799.field_8037);
                }
            }
        }
    }
}
