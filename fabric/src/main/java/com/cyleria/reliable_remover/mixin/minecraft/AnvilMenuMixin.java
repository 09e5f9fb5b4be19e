/*
 * After the anvil recomputes its output, cleans the item in result slot 2 according to the item
 * rules. Blocked enchantments are stripped from the stack in place. The result is then swapped for
 * its replacement, or cleared when the item is hidden.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import net.minecraft.class_1706;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public class AnvilMenuMixin {

    /**
     * At RETURN the original has already filled the result slot, so the stack read here is the
     * final output.
     */
    @Inject(method = "method_24928", at = @At("RETURN"))
    private void reliable_remover$filterAnvilResult(CallbackInfo ci) {
        class_1706 menu = (class_1706) (Object) this;
        class_1799 resultStack = menu.method_7611(2).method_7677();
        if (!resultStack.method_7960()) {
            // Stripping mutates the stack in the slot directly, so it takes effect even when no
            // replacement or hiding follows.
            RuleManager.stripBlockedEnchantments(resultStack);
            
            // Re-check replacement and hidden rules for the result item
            class_1799 replacement = RuleManager.getReplacement(resultStack, Action.REMOVE, null, null, "item");
            // Replacement wins over hiding: a result that has a replacement is swapped and never
            // checked for hiding.
            if (replacement != null) {
                menu.method_7611(2).method_7673(replacement);
            } else if (RuleManager.isHidden(resultStack)) {
                // Setting the empty stack leaves the anvil with nothing to take.
                menu.method_7611(2).method_7673(class_1799.field_8037);
            }
        }
    }

}
