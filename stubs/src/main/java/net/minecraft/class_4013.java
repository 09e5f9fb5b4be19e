// Stand-in for Minecraft 1.21.1's ResourceManagerReloadListener (intermediary class_4013): a listener reloaded in one call.
package net.minecraft;

public interface class_4013 {
    void method_14491(class_3300 resourceManager);
}
