/*
 * Rewrites the stack given to ItemFrame.setItem before the frame stores it, on the server only: a
 * replacement from RuleManager for the equipment removal action wins, otherwise a blocked stack
 * becomes empty and any other stack passes unchanged.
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
    // Rewrites the content of the frame before it is stored.
    @ModifyVariable(method = "setItem(Lnet/minecraft/world/item/ItemStack;Z)V", at = @At("HEAD"), argsOnly = true)
    private ItemStack reliable_remover$modifySetItem(ItemStack itemStack) {
        ItemFrame entity = (ItemFrame) (Object) this;

        // Empty stacks and client-side calls are returned untouched, so the rules run only on the
        // server.
        if (itemStack.isEmpty() || entity.level().isClientSide()) return itemStack;

        ItemStack replacement = RuleManager.getReplacement(
                itemStack, Action.REMOVE_EQUIPMENT, entity.level(), entity, "equipment");
        // A non-null replacement is used as-is, without the block check below.
        if (replacement != null) return replacement;

        return RuleManager.isEquipmentBlocked(itemStack, entity.level(), entity)
                ? ItemStack.EMPTY : itemStack;
    }
}
