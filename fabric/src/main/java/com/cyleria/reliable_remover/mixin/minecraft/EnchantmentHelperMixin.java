/*
 * Removes blocked enchantments from the list of enchantment choices that method_8229 builds for an
 * item.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public class EnchantmentHelperMixin {

    @Inject(method = "method_8229", at = @At("RETURN"))
    private static void reliable_remover$filterEnchantments(int value, class_1799 itemStack, Stream<class_6880<class_1887>> source, CallbackInfoReturnable<List<class_1889>> cir) {
        // The returned list is changed in place rather than replaced; a null return is left alone.
        List<class_1889> list = cir.getReturnValue();
        if (list != null) {
            // Each entry is tested against the same item stack: with choices [A, B] and A blocked
            // for this item, the caller receives [B].
            list.removeIf(instance -> RuleManager.isEnchantmentBlocked(itemStack, instance.field_9093));
        }
    }
}
