/*
 * Rewrites potion effect tooltip lines on the client according to the effect rules. Each effect is
 * swapped for its replacement, dropped if blocked, or kept. Only when something changed does it
 * cancel the original and call the same static method again with the new list. That call passes
 * through this injector once more, where an unchanged list lets the original write the lines.
 */
package com.cyleria.reliable_remover.mixin.client;

import com.cyleria.reliable_remover.config.RuleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_6880;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1844.class)
public class PotionTooltipMixin {

    @Inject(method = "method_8065(Ljava/lang/Iterable;Ljava/util/function/Consumer;FF)V", at = @At("HEAD"), cancellable = true)
    private static void reliable_remover$filterBlockedEffects(Iterable<class_1293> effects, Consumer<class_2561> lines, float durationScale, float tickrate, CallbackInfo ci) {
        // The player can be null, for example with no world loaded, in which case a null level is
        // passed to the rule checks.
        class_746 player = class_310.method_1551().field_1724;
        class_1937 level = player != null ? player.method_37908() : null;

        List<class_1293> filtered = new ArrayList<>();
        boolean changed = false;

        for (class_1293 effect : effects) {
            // Replacement is checked before blocking, so an effect that has a replacement is shown
            // as the replacement even if it is also blocked.
            class_6880<class_1291> replacement = RuleManager.getEffectReplacement(effect.method_5579(), level, player);
            if (replacement != null) {
                changed = true;
                // The new instance keeps every other value of the original effect, so only the
                // effect type changes in the tooltip.
                filtered.add(new class_1293(
                    replacement,
                    effect.method_5584(),
                    effect.method_5578(),
                    effect.method_5591(),
                    effect.method_5581(),
                    effect.method_5592()
                ));
                continue;
            }
            if (RuleManager.isEffectBlocked(effect.method_5579(), level, player)) {
                changed = true;
                continue;
            }
            filtered.add(effect);
        }
        // With no change, the original runs on the untouched list and this injector adds nothing.
        if (!changed) {
            return;
        }

        ci.cancel();
        // Example: effects [A, B] with A blocked gives [B], and the recursive call prints only B's
        // line; if every effect is blocked, the list is empty and no effect lines are written.
        if (!filtered.isEmpty()) {
            class_1844.method_8065(filtered, lines, durationScale, tickrate);
        }
    }
}
