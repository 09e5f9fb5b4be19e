// Stand-in for Minecraft 1.21.1's ItemInteractionResult (intermediary class_9062): the two results used.
package net.minecraft;

public enum class_9062 {
    field_47731, // PASS_TO_DEFAULT_BLOCK_INTERACTION
    field_47732  // SKIP_DEFAULT_BLOCK_INTERACTION
}
