/*
 * An empty mixin on two targets, class_437 and class_481, gated on rrv being loaded and Minecraft
 * 26.1 or later. Because remap = false, the listed names are used exactly as written.
 */
package com.cyleria.reliable_remover.mixin.rrv;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import org.spongepowered.asm.mixin.Mixin;

@IfMinecraftVersion(minVersion = "26.1")
@IfModLoaded("rrv")
@Mixin(targets = {"net/minecraft/class_437", "net/minecraft/class_481"}, remap = false)
public class ScreenRrvMixin {
}
