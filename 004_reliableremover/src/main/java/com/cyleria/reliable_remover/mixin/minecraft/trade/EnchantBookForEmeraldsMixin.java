/*
 * Mixin with no members on the nested VillagerTrades$EnchantBookForEmeralds class, gated to a
 * 1.21.1 maximum Minecraft version.
 */
package com.cyleria.reliable_remover.mixin.minecraft.trade;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import org.spongepowered.asm.mixin.Mixin;

@IfMinecraftVersion(maxVersion = "1.21.1")
@Mixin(targets = "net.minecraft.world.entity.npc.VillagerTrades$EnchantBookForEmeralds")
public class EnchantBookForEmeraldsMixin {
}
