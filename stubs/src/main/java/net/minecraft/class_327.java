// Stand-in for Minecraft 1.21.1's Font (intermediary class_327): fixed-width text measure, no glyphs.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
