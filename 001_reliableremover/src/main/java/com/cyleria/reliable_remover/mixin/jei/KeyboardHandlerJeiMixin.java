/*
 * When JEI is loaded, this catches key presses before the game's key handler runs and sends JEI
 * delete keybind presses to JeiInteractions, which tries to delete the hovered entry.
 */
package com.cyleria.reliable_remover.mixin.jei;

import com.cyleria.reliable_remover.client.Keybinds;
import com.cyleria.reliable_remover.compat.JeiInteractions;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import net.minecraft.client.KeyboardHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("jei")
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerJeiMixin {
    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$interceptJeiDelete(long window, int key, int scanCode, int action, int modifiers, CallbackInfo ci) {
        // Only the first press counts, so held-key repeats and releases never trigger a delete.
        if (action == GLFW.GLFW_PRESS && Keybinds.JEI_DELETE_KEY.m_90832_(key, scanCode)) {
            // The press is cancelled only after a successful delete, so when nothing was deleted
            // the key still goes on to normal handling.
            if (JeiInteractions.tryDeleteHovered()) {
                ci.cancel();
            }
        }
    }
}
