package com.cyleria.reliable_remover.mixin.minecraft.accessor;

import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the loot context's params, which LootTableMixin needs for the loot rules.
 */
@Mixin(class_47.class)
public interface LootContextAccessor {
    @Accessor("field_44470")
    class_8567 reliable_remover$getParams();
}
