/*
 * Mixin on Entity with no members, gated by mixin-constraints to a 1.21.1 maximum Minecraft
 * version.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;

@IfMinecraftVersion(maxVersion = "1.21.1")
@Mixin(Entity.class)
public abstract class EntityMixin {
}
