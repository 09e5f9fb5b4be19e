/*
 * Applies drop rules to class_1542 entities at three points: when method_6979 receives a stack,
 * every 20 ticks while method_8608 is false, and after method_5749 finishes. Each point first asks
 * RuleManager.getReplacement for a REMOVE_DROPS substitute. Only when there is none does it ask
 * isDropsBlocked, and it calls method_31472 if the answer is yes. Because the checks repeat, items
 * that are already lying in the world follow rules that change later.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 {

    /**
     * Passes straight through to class_1297 so the mixin can extend it and call inherited methods;
     * the body adds nothing.
     */
    public ItemEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Shadow of the target's stack getter, read by the tick and load hooks below.
     */
    @Shadow
    public abstract class_1799 method_6983();

    /**
     * Rewrites the argument of method_6979 before the original body stores it.
     */
    @ModifyVariable(method = "method_6979", at = @At("HEAD"), argsOnly = true)
    private class_1799 reliable_remover$modifySetItem(class_1799 stack) {
        class_1799 replacement = RuleManager.getReplacement(stack, Action.REMOVE_DROPS, this.method_37908(), this, "drops");
        // A replacement wins over blocking: a stack that has a replacement rule is never discarded
        // here, even if drops of it are also blocked.
        if (replacement != null) return replacement;

        // When blocked, the entity is flagged by method_31472 and field_8037 is stored instead, so
        // the entity never holds the blocked stack.
        if (RuleManager.isDropsBlocked(stack, this.method_37908(), this)) {
            this.method_31472();
            return class_1799.field_8037;
        }
        return stack;
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void reliable_remover$tick(CallbackInfo ci) {
        // field_6012 % 20 == 0 limits the work; for example ages 0, 20 and 40 are checked, while
        // 21 through 39 are skipped.
        if (!this.method_37908().method_8608() && this.field_6012 % 20 == 0) {
            class_1799 stack = this.method_6983();
            if (!stack.method_7960()) {
                // Strip blocked enchantments from the lying item once per second
                RuleManager.stripBlockedEnchantments(stack);

                class_1799 replacement = RuleManager.getReplacement(stack, Action.REMOVE_DROPS, this.method_37908(), this, "drops");
                // Passing the replacement to method_6979 re-enters the modifySetItem hook above,
                // so the replacement is itself checked against the rules.
                if (replacement != null) {
                    ((class_1542) (Object) this).method_6979(replacement);
                } else if (RuleManager.isDropsBlocked(stack, this.method_37908(), this)) {
                    this.method_31472();
                }
            }
        }
    }

    /**
     * Runs at TAIL, so the stack read is the one just loaded. Unlike the tick hook it does not
     * skip empty stacks, and the return after a replacement skips the block check.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void reliable_remover$checkLoad(class_2487 compound, CallbackInfo ci) {
        class_1799 stack = this.method_6983();
        class_1799 replacement = RuleManager.getReplacement(stack, Action.REMOVE_DROPS, this.method_37908(), this, "drops");
        if (replacement != null) {
            ((class_1542) (Object) this).method_6979(replacement);
            return;
        }
        if (RuleManager.isDropsBlocked(stack, this.method_37908(), this)) {
            this.method_31472();
        }
    }
}
