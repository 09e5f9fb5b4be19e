/*
 * Filters the stack lists produced by class_52's method_319 and regenerates them when rules remove
 * items. method_329 is bracketed by RuleManager.setInChestFill, set true at HEAD and false at
 * RETURN. The method_319 hook replaces, keeps or drops each stack. If something was dropped and
 * fewer than the original count remain, it calls method_319 again, for up to five filtering passes
 * in all. A thread-local flag makes those nested calls return raw lists so only the outer loop
 * filters.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.mixin.minecraft.accessor.LootContextAccessor;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_8567;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_52.class)
public abstract class LootTableMixin {

    /**
     * One flag per thread, starting false, so generation on different threads does not share
     * reroll state.
     */
    @Unique
    private static final ThreadLocal<Boolean> reliable_remover$isReRolling = ThreadLocal.withInitial(() -> false);

    @Shadow
    protected abstract ObjectArrayList<class_1799> method_319(class_47 context);

    /**
     * Marks the fill so RuleManager can tell loot produced during method_329 apart from other
     * loot.
     */
    @Inject(method = "method_329", at = @At("HEAD"))
    private void reliable_remover$markChestFill(class_1263 container, class_8567 params, long seed, CallbackInfo ci) {
        RuleManager.setInChestFill(true);
    }

    /**
     * Cleared at RETURN to pair with the HEAD mark.
     */
    @Inject(method = "method_329", at = @At("RETURN"))
    private void reliable_remover$unmarkChestFill(class_1263 container, class_8567 params, long seed, CallbackInfo ci) {
        RuleManager.setInChestFill(false);
    }

    @Inject(method = "method_319(Lnet/minecraft/class_47;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;", at = @At("RETURN"), cancellable = true)
    private void reliable_remover$filterAndReroll(class_47 context, CallbackInfoReturnable<ObjectArrayList<class_1799>> cir) {
        // True only inside a reroll started by the loop below; returning leaves that raw list for
        // the outer loop to filter.
        if (reliable_remover$isReRolling.get()) return;

        ObjectArrayList<class_1799> rawItems = cir.getReturnValue();
        if (rawItems == null || rawItems.isEmpty()) return;

        // Size of the first roll; a pass that keeps at least this many stacks ends the loop even
        // if some were blocked.
        final int targetCount = rawItems.size();
        ObjectArrayList<class_1799> finalItems = new ObjectArrayList<>();
        ObjectArrayList<class_1799> currentItems = rawItems;

        class_8567 params = ((LootContextAccessor) (Object) context).reliable_remover$getParams();

        int attempts = 0;
        // Trace: the pass with attempts 0 filters the raw list; if it falls short, attempts
        // becomes 1 and a reroll runs. This repeats until the pass with attempts 4, after which
        // attempts becomes 5 and the loop exits with that pass's list. That is five passes and
        // four rerolls at most.
        while (attempts < 5) {
            boolean anyBlocked = false;
            finalItems.clear();

            ObjectListIterator<class_1799> iterator = currentItems.iterator();
            while (iterator.hasNext()) {
                class_1799 stack = iterator.next();
                class_1799 replacement = RuleManager.getLootReplacement(stack, params);

                // A replacement is added as it is, without enchantment stripping or the component
                // check below, and never counts as blocked.
                if (replacement != null) { finalItems.add(replacement); continue; }

                if (!RuleManager.isLootBlocked(stack, params)) {
                    RuleManager.stripBlockedEnchantments(stack, context.method_299());
                    // After stripping, a field_8598 stack whose field_49643 component is null or
                    // reports method_57543 becomes a new field_8529 stack with the same
                    // method_7947 count.
                    if (stack.method_31574(class_1802.field_8598)) {
                        class_9304 component = stack.method_57824(class_9334.field_49643);
                        if (component == null || component.method_57543()) {
                            stack = new class_1799(class_1802.field_8529, stack.method_7947());
                        }
                    }
                    finalItems.add(stack);
                } else {
                    anyBlocked = true;
                }
            }

            // Example: 3 raw stacks with 1 blocked leaves 2 kept, which is fewer than 3, so a
            // reroll follows; with 0 blocked it stops at once.
            if (!anyBlocked || finalItems.size() >= targetCount) {
                break;
            }

            attempts++;
            // The final increment to 5 skips the call, because the loop is about to exit and the
            // reroll would never be filtered.
            if (attempts < 5) {
                reliable_remover$isReRolling.set(true);
                try {
                    currentItems = this.method_319(context);
                } finally {
                    reliable_remover$isReRolling.set(false);
                }
            }
        }

        // The return value is always replaced with a new list, even when nothing changed; the kept
        // stacks were stripped in place.
        cir.setReturnValue(finalItems);
    }
}
