/*
 * Holds the ResourceKey constants that identify each registry, as aliases of static fields of
 * Registry. Each key here has a matching field of the same name in BuiltInRegistries in this
 * package, which holds that registry itself.
 */
package com.cyleria.reliable_remover.util.legacy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class Registries {

    /**
     * Each constant refers to the same object as the Registry field it reads, set once when this
     * class is initialised.
     */
    public static final ResourceKey<Registry<Item>> ITEM = Registry.f_122904_;
    public static final ResourceKey<Registry<Block>> BLOCK = Registry.f_122901_;
    public static final ResourceKey<Registry<Fluid>> FLUID = Registry.f_122899_;
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = Registry.f_122903_;
    public static final ResourceKey<Registry<Potion>> POTION = Registry.f_122905_;
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT = Registry.f_122900_;
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = Registry.f_122902_;
    public static final ResourceKey<Registry<PaintingVariant>> PAINTING_VARIANT = Registry.f_235743_;
}
