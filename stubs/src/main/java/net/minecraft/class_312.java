// Stand-in for Minecraft 1.21.1's MouseHandler (intermediary class_312): only whether the mouse is grabbed.
package net.minecraft;

public class class_312 {
    // Stand-in-only: true while the game has the mouse (no screen open).
    public boolean mouseGrabbed;

    public boolean method_1613() {
        return mouseGrabbed;
    }
}
