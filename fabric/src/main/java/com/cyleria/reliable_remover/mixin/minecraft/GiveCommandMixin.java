/*
 * Stops class_3068's method_13401 before its body runs when RuleManager.isInventoryBlocked rejects
 * the item being given, so no target receives anything. The check uses one stack built from the
 * input with a count of 1. When the item is blocked, a failure message goes to the command source
 * only if showRemovalMessage is set. Otherwise the method runs unchanged.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2290;
import net.minecraft.class_2561;
import net.minecraft.class_3068;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3068.class)
public class GiveCommandMixin {

    // Targets the server-side give method:
    // private static int giveItem(source, input, targets, count) throws CommandSyntaxException
    @Inject(method = "method_13401", at = @At("HEAD"), cancellable = true)
    private static void reliable_remover$onGiveItem(class_2168 source, class_2290 input, Collection<class_3222> targets, int count, CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException {
        // Create a dummy stack to check against our rules
        class_1799 checkStack = input.method_9781(1, false);

        // The count argument plays no part: one single-count stack stands for the whole request,
        // so blocking depends on the stack that input builds, never on the amount.
        if (RuleManager.isInventoryBlocked(checkStack)) {
            if (ModConfig.get().showRemovalMessage) {
                source.method_9213(class_2561.method_43469("commands.reliable_remover.give.failed", checkStack.method_7964()));
            }
            // Setting a return value at HEAD skips the original body, so targets and count are
            // never touched.
            cir.setReturnValue(0); // Fail the command
        }
    }
}
