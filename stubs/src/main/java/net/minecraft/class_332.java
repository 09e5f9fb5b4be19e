// Stand-in for Minecraft 1.21.1's GuiGraphics (intermediary class_332): records what is drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    // Stand-in-only: one drawn thing. kind is "text" (what = the text), "item" (what = the item id, stack = the stack)
    // or "fill" (x, y to x2, y2); color is the text or fill color.
    public record Drawn(String kind, String what, class_1799 stack, int x, int y, int x2, int y2, int color) {}

    // Stand-in-only: everything drawn, in order.
    public final List<Drawn> drawn = new ArrayList<>();

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        drawn.add(new Drawn("text", s, null, x, y, x + font.method_1727(s), y + font.field_2000, color));
        return x + font.method_1727(s);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        drawn.add(new Drawn("item", String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())), stack.method_7972(), x, y, x + 16, y + 16, 0));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", "", null, x1, y1, x2, y2, color));
    }
}
