/*
 * Makes the enchant command fail when the chosen enchantment is blocked for an item a target holds
 * in its main hand. The check runs before the command does anything. It reuses the game's
 * translation key for incompatible enchantments, so the player sees the same error as for an
 * enchantment that cannot apply.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3048;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3048.class)
public class EnchantCommandMixin {

    /**
     * Builds the error text from the translation key with the item's name as its argument; created
     * once and reused for every failure.
     */
    @Unique
    private static final DynamicCommandExceptionType ERROR_INCOMPATIBLE = new DynamicCommandExceptionType(
        item -> class_2561.method_54159("commands.enchant.failed.incompatible", item)
    );

    /**
     * The error is thrown at HEAD, so the original never runs. It fires for the first living target
     * holding an item, however many targets there are.
     */
    @Inject(method = "method_13241", at = @At("HEAD"))
    private static void reliable_remover$checkEnchantmentBlocked(class_2168 source, Collection<? extends class_1297> targets, class_6880<class_1887> enchantment, int level, CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException {
        for (class_1297 entity : targets) {
            // Targets that are not class_1309 are skipped, since only living entities are checked
            // for a held item.
            if (entity instanceof class_1309 livingEntity) {
                class_1799 stack = livingEntity.method_6047();
                // Empty hands are skipped, so a target holding nothing never triggers the error.
                if (!stack.method_7960() && RuleManager.isEnchantmentBlocked(stack, enchantment)) {
                    // The checked exception escapes the injector because it is declared here, and
                    // it aborts the command for all targets.
                    throw ERROR_INCOMPATIBLE.create(stack.method_7964().getString());
                }
            }
        }
    }
}
