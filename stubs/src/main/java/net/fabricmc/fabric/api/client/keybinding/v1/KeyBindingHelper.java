// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key mapping to the game's (stand-in) key list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        if (class_304.REGISTERED.contains(keyBinding)) throw new IllegalArgumentException("Key binding registered twice: " + keyBinding.method_1431());
        return class_304.register(keyBinding);
    }
}
