package com.cyleria.reliable_recipes.mixin.minecraft;

import com.cyleria.reliable_recipes.api.ReliableRecipesAPI;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {

    /**
     * Mixin classes are never constructed, so this only satisfies the superclass constructor to
     * let the class compile.
     */
    public AnvilMenuMixin() {
        super(null, 0, null, null);
    }

    /**
     * Runs at RETURN so it can clear whatever result createResult has just built.
     */
    @Inject(method = "createResult", at = @At("RETURN"))
    private void reliableRecipes$blockAnvilRepairs(CallbackInfo ci) {
        ItemStack result = this.f_39768_.m_8020_(0);

        // PREVENTION: Block repairs on hidden items or hidden reagents
        if (!result.m_41619_() && ReliableRecipesAPI.isItemHidden(result)) {
            this.f_39768_.m_6836_(0, ItemStack.f_41583_);
            return;
        }

        // A hidden item in any slot of f_39769_ blocks the result, not only the first two.
        for (int i = 0; i < this.f_39769_.m_6643_(); i++) {
            ItemStack input = this.f_39769_.m_8020_(i);
            if (!input.m_41619_() && ReliableRecipesAPI.isItemHidden(input)) {
                this.f_39768_.m_6836_(0, ItemStack.f_41583_);
                return;
            }
        }

        ItemStack input1 = this.f_39769_.m_8020_(0);
        ItemStack input2 = this.f_39769_.m_8020_(1);

        // ENHANCEMENT: Targeted block - only block if there is a repair intent
        if (!input1.m_41619_() && !input2.m_41619_() && ReliableRecipesAPI.isRepairBlocked(input1)) {
            // Check if the second item is likely a reagent or if it can be combined (same
            // item)
            boolean isRepairAttempt = ItemStack.m_41656_(input1, input2) ||
                    input1.m_41720_().m_6832_(input1, input2);

            // Without repair intent the result is kept, so other combinations with a blocked item
            // still work.
            if (isRepairAttempt) {
                this.f_39768_.m_6836_(0, ItemStack.f_41583_);
            }
        }
    }
}
