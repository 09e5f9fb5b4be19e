/*
 * Calls RuleManager.releaseRegistries at the TAIL of MinecraftServer's method_3782, so whatever
 * registries RuleManager holds are released each time that method reaches its end.
 */
package com.cyleria.reliable_remover.mixin.minecraft;

import com.cyleria.reliable_remover.config.RuleManager;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    @Inject(method = "method_3782", at = @At("TAIL"))
    private void reliableRemover$releaseRegistries(CallbackInfo ci) {
        RuleManager.releaseRegistries();
    }
}
