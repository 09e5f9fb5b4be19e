/*
 * Empty mixin on class_481, applied only up to Minecraft 1.19.2, that adds nothing to its target.
 */
package com.cyleria.reliable_remover.mixin.client;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;

import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_481.class)
@IfMinecraftVersion(maxVersion = "1.19.2")
public abstract class CreativeModeInventoryScreenMixin {
}
