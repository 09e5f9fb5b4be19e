/*
 * Enforces equipment and effect rules on class_1309 entities that are not class_1657. After each
 * method_30128 call it walks every class_1304 slot and replaces or clears blocked stacks. It
 * remembers the stack object left in each slot, so unchanged slots are skipped until
 * RuleManager.getRulesGeneration changes. Effects passed to method_37222 are intercepted at HEAD:
 * a replacement effect is applied through a second method_37222 call, and a blocked effect makes
 * the call return false.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import java.util.Arrays;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * values() builds a new array on each call, so one copy is kept; index i here pairs with index
     * i of checkedEquipment.
     */
    @Unique
    private static final class_1304[] reliable_remover$SLOTS = class_1304.values();
    // Stores the object references of items we have already checked to avoid re-processing every tick
    @Unique
    private final class_1799[] reliable_remover$checkedEquipment = new class_1799[reliable_remover$SLOTS.length];
    /**
     * Generation the cache was filled under; it starts at -1 so the first comparison normally
     * resets it.
     */
    @Unique
    private int reliable_remover$checkedGeneration = -1;

    @Inject(method = "method_30128", at = @At("TAIL"))
    private void reliable_remover$removeMobEquipment(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // Players are left alone; only other living entities lose equipment here.
        if (entity instanceof class_1657) return;

        // Reset cache if rules have reloaded
        int currentGen = RuleManager.getRulesGeneration();
        // Stacks that were accepted under older rules must be checked again, so the whole cache is
        // cleared when the generation moves.
        if (currentGen != reliable_remover$checkedGeneration) {
            Arrays.fill(reliable_remover$checkedEquipment, null);
            reliable_remover$checkedGeneration = currentGen;
        }

        for (int i = 0; i < reliable_remover$SLOTS.length; i++) {
            class_1304 slot = reliable_remover$SLOTS[i];
            class_1799 stack = entity.method_6118(slot);

            // Empty slots are neither checked nor cached, so their cache entry keeps its previous
            // value.
            if (!stack.method_7960()) {
                // Reference equality check: skip a stack object we already checked under the current rules.
                if (stack == reliable_remover$checkedEquipment[i]) {
                    continue;
                }

                class_1799 replacement = RuleManager.getReplacement(stack, Action.REMOVE_EQUIPMENT, entity.method_37908(), entity, "equipment");
                // A replacement takes priority; isEquipmentBlocked is asked only when
                // getReplacement returns null.
                if (replacement != null) {
                    entity.method_5673(slot, replacement);
                } else if (RuleManager.isEquipmentBlocked(stack, entity.method_37908(), entity)) {
                    entity.method_5673(slot, class_1799.field_8037);
                }

                // Cache the stack now in the slot, after any replacement or removal.
                reliable_remover$checkedEquipment[i] = entity.method_6118(slot);
            }
        }
    }

    /**
     * Calling method_37222 with the substitute re-enters this hook, so the replacement effect is
     * checked in turn. Duration, amplifier and the three flags carry over unchanged.
     */
    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$preventBlockedEffect(class_1293 newEffect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        if (newEffect != null) {
            class_6880<class_1291> replacement = RuleManager.getEffectReplacement(newEffect.method_5579(), entity.method_37908(), entity);
            if (replacement != null) {
                // Create a new instance with the replacement effect
                class_1293 substitute = new class_1293(
                        replacement,
                        newEffect.method_5584(), // duration
                        newEffect.method_5578(), // amplifier
                        newEffect.method_5591(), // ambient
                        newEffect.method_5581(), // visible
                        newEffect.method_5592()  // showIcon
                );
                // The nested call's result becomes this call's result, and the original body never
                // sees newEffect.
                cir.setReturnValue(entity.method_37222(substitute, source));
                return;
            }

            // Reached only when there is no replacement; returning false skips the original body,
            // so the effect is not added.
            if (RuleManager.isEffectBlocked(newEffect.method_5579(), entity.method_37908(), entity)) {
                cir.setReturnValue(false);
            }
        }
    }
}
