// Stand-in for Minecraft 1.21.1's ResourceManager (intermediary class_3300): the stand-in game has no resources to offer.
package net.minecraft;

public interface class_3300 {
    // Stand-in: a resource manager with nothing in it.
    class_3300 EMPTY = new class_3300() {
    };
}
