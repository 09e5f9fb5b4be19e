// Stand-in for Minecraft 1.21.1's HolderLookup (intermediary class_7225); only its Provider is used.
package net.minecraft;

public interface class_7225<T> {
    // HolderLookup.Provider: what gives access to the registries (class_5455 is one).
    interface class_7874 {
    }
}
