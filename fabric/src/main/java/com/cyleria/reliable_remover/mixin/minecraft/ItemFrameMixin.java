/*
 * Rewrites the class_1799 passed to class_1533's method_6933 before its body runs, so a stack the
 * equipment rules remove is replaced or cleared on entry.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import net.minecraft.class_1533;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1533.class)
public abstract class ItemFrameMixin {

    @ModifyVariable(method = "method_6933(Lnet/minecraft/class_1799;Z)V", at = @At("HEAD"), argsOnly = true)
    private class_1799 reliable_remover$modifySetItem(class_1799 stack) {
        class_1533 entity = (class_1533) (Object) this;

        // Empty stacks, and calls where method_8608 on the entity's method_37908 returns true,
        // pass through unchanged with no rule lookup.
        if (stack.method_7960() || entity.method_37908().method_8608()) {
            return stack;
        }

        // A configured replacement takes priority over blocking: a stack that has a replacement is
        // swapped for it even if it is also blocked.
        class_1799 replacement = RuleManager.getReplacement(stack, Action.REMOVE_EQUIPMENT, entity.method_37908(), entity, "equipment");
        if (replacement != null) return replacement;

        if (RuleManager.isEquipmentBlocked(stack, entity.method_37908(), entity)) {
            // A blocked stack without a replacement becomes class_1799.field_8037.
            return class_1799.field_8037;
        }

        return stack;
    }
}
