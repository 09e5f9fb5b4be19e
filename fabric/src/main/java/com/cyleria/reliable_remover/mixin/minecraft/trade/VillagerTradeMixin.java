/*
 * An empty mixin on VillagerTrade, applied only from Minecraft 26.1; it adds and changes nothing.
 */
package com.cyleria.reliable_remover.mixin.minecraft.trade;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import org.spongepowered.asm.mixin.Mixin;

@IfMinecraftVersion(minVersion = "26.1")
@Mixin(targets = "net/minecraft/world/item/trading/VillagerTrade")
public class VillagerTradeMixin {
}
