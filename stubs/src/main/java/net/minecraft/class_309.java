// Stand-in for Minecraft 1.21.1's KeyboardHandler (intermediary class_309): hands key events to the registered key mappings.
package net.minecraft;

public class class_309 {
    private final class_310 minecraft;

    public class_309(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_1466(long window, int key, int scanCode, int action, int mods) {
        // action: 1 press, 2 repeat, 0 release (GLFW).
        if (action == 2) return;
        for (class_304 mapping : class_304.REGISTERED) {
            if (mapping.method_1417(key, scanCode)) mapping.setDown(action == 1);
        }
    }
}
