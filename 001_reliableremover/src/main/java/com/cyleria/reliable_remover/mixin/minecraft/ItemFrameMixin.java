/*
 * Before an item frame's setItem body runs, this swaps the incoming stack using the removal rules.
 * A configured replacement wins, a blocked stack is swapped for ItemStack.f_41583_, and any other
 * stack passes through unchanged.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.data.Action;

import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemFrame.class)
public abstract class ItemFrameMixin {

    @ModifyVariable(method = "setItem(Lnet/minecraft/world/item/ItemStack;Z)V", at = @At("HEAD"), argsOnly = true)
    private ItemStack reliable_remover$modifySetItem(ItemStack itemStack) {
        ItemFrame entity = (ItemFrame) (Object) this;
        // Rules are looked up only when both the stack check and the frame's level check pass;
        // otherwise the stack is returned as given.
        if (!itemStack.m_41619_() && !entity.m_9236_().m_5776_()) {

            // The replacement lookup runs before the block check, so a swap rule wins over a block
            // rule for the same stack. A null result means no replacement applies.
            ItemStack replacement = RuleManager.getReplacement(itemStack, Action.REMOVE_EQUIPMENT, entity.m_9236_(), entity, "equipment");
            if (replacement != null) {
                return replacement;
            }

            if (RuleManager.isEquipmentBlocked(itemStack, entity.m_9236_(), entity)) {
                // The stack is swapped rather than the call cancelled, so setItem still runs, with
                // this value.
                return ItemStack.f_41583_;
            }
        }
        return itemStack;
    }
}
