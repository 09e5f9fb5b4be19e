/*
 * Makes the game's registry instances available under short constant names, each an alias of a
 * static field of Registry, so other code has one fixed set of names to use. It also turns a plain
 * registry value into a Holder for callers that need holders.
 */
package com.cyleria.reliable_remover.util.legacy;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {

    public static final DefaultedRegistry<Item> ITEM = Registry.f_122827_;

    public static final DefaultedRegistry<Block> BLOCK = Registry.f_122824_;

    public static final DefaultedRegistry<Fluid> FLUID = Registry.f_122822_;

    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = Registry.f_122826_;

    public static final DefaultedRegistry<Potion> POTION = Registry.f_122828_;

    /**
     * These two are typed as plain Registry rather than DefaultedRegistry, matching the fields
     * they alias.
     */
    public static final Registry<MobEffect> MOB_EFFECT = Registry.f_122823_;
    public static final Registry<Enchantment> ENCHANTMENT = Registry.f_122825_;

    public static final DefaultedRegistry<PaintingVariant> PAINTING_VARIANT = Registry.f_235728_;

    // Falls back to a direct holder when the value is not registered.
    public static <T> Holder<T> wrapAsHolder(Registry<T> registry, T value) {
        // Both lookups return Optional, so an empty result at either step falls through to
        // orElseGet. The direct holder is built only in that case.
        return registry.m_7854_(value)
                .flatMap(registry::m_203636_)
                .orElseGet(() -> Holder.m_205709_(value));
    }
}
