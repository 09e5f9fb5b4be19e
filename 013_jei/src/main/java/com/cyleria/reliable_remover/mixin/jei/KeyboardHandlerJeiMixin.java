package com.cyleria.reliable_remover.mixin.jei;

import com.cyleria.reliable_remover.client.Keybinds;
import com.cyleria.reliable_remover.compat.JeiInteractions;
import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the JEI delete key is pressed and the hovered JEI ingredient is deleted,
 * the key press is consumed before vanilla handles it.
 */
@IfModLoaded({"jei"})
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerJeiMixin {

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void reliable_remover$interceptJeiDelete(long handle, int action, KeyEvent event, CallbackInfo ci) {
        // Only the initial press counts, so repeats and releases reach vanilla; tryDeleteHovered
        // runs last, so deletion is attempted only on a matching press.
        if (action == GLFW.GLFW_PRESS
                && Keybinds.JEI_DELETE_KEY.matches(event)
                && JeiInteractions.tryDeleteHovered()) {
            // Cancelled only after a successful delete; otherwise the key still reaches vanilla
            // handling.
            ci.cancel();
        }
    }
}
