package com.cyleria.reliable_remover.mixin.minecraft.loot;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.class_109;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Strip enchantments right after {@link class_109#method_522} rolls its stack.
 */
@Mixin(class_109.class)
public class EnchantRandomlyFunctionMixin {
    /**
     * Runs at RETURN so it sees the finished stack; cancellable lets the stack be swapped out
     * below.
     */
    @Inject(method = "method_522", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$cleanRandomEnchantment(class_1799 itemStack, class_47 context, CallbackInfoReturnable<class_1799> cir) {
        var stack = cir.getReturnValue();
        // Null or empty results go back to the caller as they came.
        if (stack == null || stack.method_7960()) return;

        // Strip blocked enchantments from the rolled stack.
        RuleManager.stripBlockedEnchantments(stack, context != null ? context.method_299() : null);

        // If stripping made this an empty book, convert to a regular book.
        if (stack.method_31574(class_1802.field_8598) && class_1772.method_7806(stack).isEmpty()) {
            // The count carries over, so 3 emptied field_8598 become 3 field_8529; other stack
            // data is not copied.
            cir.setReturnValue(new class_1799(class_1802.field_8529, stack.method_7947()));
        }
    }
}
