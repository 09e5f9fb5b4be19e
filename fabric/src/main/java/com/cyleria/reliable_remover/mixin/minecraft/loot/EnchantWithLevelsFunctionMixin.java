/*
 * Runs before each return of class_106.method_522 and post-processes the stack that method
 * produced. It passes that stack to RuleManager.stripBlockedEnchantments, then may swap in a
 * replacement return value through the cancellable callback.
 */
package com.cyleria.reliable_remover.mixin.minecraft.loot;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_106;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_106.class)
public class EnchantWithLevelsFunctionMixin {
    @Inject(method = "method_522", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$cleanLeveledEnchantments(class_1799 itemStack, class_47 context, CallbackInfoReturnable<class_1799> cir) {
        var stack = cir.getReturnValue();
        // A null or method_7960 stack leaves the callback early, so the original return value
        // stands and neither step runs.
        if (stack == null || stack.method_7960()) return;

        // Strip blocked enchantments from the enchanted stack.
        RuleManager.stripBlockedEnchantments(stack, context != null ? context.method_299() : null);

        // This check follows the strip call, so it sees the stack as that call left it; e.g. a
        // field_8598 stack whose method_7947 gives 3 and whose method_7806 list is empty becomes
        // new class_1799(field_8529, 3).
        if (stack.method_31574(class_1802.field_8598) && class_1772.method_7806(stack).isEmpty()) {
            cir.setReturnValue(new class_1799(class_1802.field_8529, stack.method_7947()));
        }
    }
}
