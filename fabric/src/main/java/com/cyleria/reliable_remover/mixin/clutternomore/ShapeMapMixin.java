/*
 * Empty mixin on ClutterNoMore's ShapeMap, applied only when that mod is loaded; @Pseudo lets the
 * target class be absent.
 */
package com.cyleria.reliable_remover.mixin.clutternomore;

import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@IfModLoaded("clutternomore")
@Pseudo
@Mixin(targets = "dev.tazer.clutternomore.shape.ShapeMap", remap = false)
public class ShapeMapMixin {
}
