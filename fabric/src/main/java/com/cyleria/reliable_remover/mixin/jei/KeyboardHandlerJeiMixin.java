/*
 * Watches raw key events while JEI is loaded. On a fresh press of the mod's JEI delete keybind, it
 * asks JeiInteractions to delete the hovered entry, and if that succeeds it cancels the event so
 * the key is not handled further.
 */
package com.cyleria.reliable_remover.mixin.jei;

import com.cyleria.reliable_remover.client.Keybinds;
import com.cyleria.reliable_remover.compat.JeiInteractions;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import net.minecraft.class_309;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("jei")
@Mixin(class_309.class)
public class KeyboardHandlerJeiMixin {
    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$interceptJeiDelete(long window, int key, int scanCode, int action, int mods, CallbackInfo ci) {
        // Filters for press events only, ignoring repeats and releases.
        if (action != GLFW.GLFW_PRESS) return;

        // `method_1417` matches the bound key by key code or scan code.
        if (Keybinds.JEI_DELETE_KEY.method_1417(key, scanCode)) {
            // The event is cancelled only when a deletion actually happened. Otherwise the key
            // press continues to normal handling.
            if (JeiInteractions.tryDeleteHovered()) {
                ci.cancel();
            }
        }
    }
}
