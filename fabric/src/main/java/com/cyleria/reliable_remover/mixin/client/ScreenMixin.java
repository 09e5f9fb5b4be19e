/*
 * Draws the shared toast overlay at the end of each class_437 render call, after the screen's own
 * content, so the toasts appear over it.
 */
package com.cyleria.reliable_remover.mixin.client;

import com.cyleria.reliable_recipes.client.SharedToastOverlay;

import net.minecraft.class_332;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public class ScreenMixin {
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void reliable_remover$renderToast(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        SharedToastOverlay.extract(guiGraphics);
    }
}
