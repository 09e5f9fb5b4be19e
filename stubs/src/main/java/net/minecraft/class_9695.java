// Stand-in for Minecraft 1.21.1's RecipeInput (intermediary class_9695): marker interface.
package net.minecraft;

public interface class_9695 {
}
