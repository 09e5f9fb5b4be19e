// Stand-in for Minecraft 1.21.1's KeyMapping (intermediary class_304): a named key code with a pressed state and a click count.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    // Stand-in-only: the mappings registered with the game (the options' key list), filled by the key binding helper.
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private boolean down;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    // Stand-in-only: registers the mapping so the keyboard handler sees it.
    public static class_304 register(class_304 mapping) {
        if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping);
        return mapping;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == this.keyCode;
    }

    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean method_1434() {
        return down;
    }

    // Stand-in-only: sets the pressed state; a press counts one click.
    public void setDown(boolean down) {
        if (down) clickCount++;
        this.down = down;
    }

    public String method_1431() {
        return name;
    }
}
