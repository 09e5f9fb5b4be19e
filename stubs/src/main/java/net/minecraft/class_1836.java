// Stand-in for Minecraft 1.21.1's TooltipFlag (intermediary class_1836).
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false; // NORMAL
    class_1836 field_41071 = () -> true;  // ADVANCED

    // isAdvanced
    boolean method_8035();
}
