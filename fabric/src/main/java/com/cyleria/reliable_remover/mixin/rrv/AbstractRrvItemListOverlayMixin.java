/*
 * An empty mixin on an rrv overlay class, applied only when rrv is loaded on Minecraft 26.1 or
 * later. @Pseudo lets the target be absent at build time, and remap = false keeps its name as
 * written.
 */
package com.cyleria.reliable_remover.mixin.rrv;

import com.moulberry.mixinconstraints.annotations.IfMinecraftVersion;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@IfMinecraftVersion(minVersion = "26.1")
@IfModLoaded("rrv")
@Pseudo
@Mixin(targets = "cc/cassian/rrv/common/overlay/itemlist/AbstractRrvItemListOverlay", remap = false)
public class AbstractRrvItemListOverlayMixin {
}
