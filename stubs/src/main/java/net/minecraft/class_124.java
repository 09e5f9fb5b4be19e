// Stand-in for Minecraft 1.21.1's ChatFormatting (intermediary class_124): only the constant the callers use.
package net.minecraft;

public enum class_124 {
    field_1065
}
