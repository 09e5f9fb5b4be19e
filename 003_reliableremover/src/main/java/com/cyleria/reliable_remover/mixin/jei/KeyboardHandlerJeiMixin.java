/*
 * Runs ahead of the game's own key handling when JEI is loaded, so the configured delete key can
 * act on the hovered JEI ingredient and swallow the key press when it does.
 */
package com.cyleria.reliable_remover.mixin.jei;

import com.cyleria.reliable_remover.client.Keybinds;
import com.cyleria.reliable_remover.compat.JeiInteractions;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import net.minecraft.client.KeyboardHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a configured keybind for deleting the hovered JEI ingredient.
 */
@IfModLoaded("jei")
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerJeiMixin {

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$interceptJeiDelete(long window, int key, int scanCode, int action, int modifiers,
            CallbackInfo ci) {
        // Only react to key presses.
        if (action != 1) {
            // GLFW reports releases as 0 and repeats as 2, so holding the key deletes only once.
            return;
        }

        if (Keybinds.JEI_DELETE_KEY.matches(key, scanCode) && JeiInteractions.tryDeleteHovered()) {
            // Cancelling at HEAD skips the rest of keyPress, so the key has no other effect; a
            // failed delete lets it pass through.
            ci.cancel();
        }
    }
}
