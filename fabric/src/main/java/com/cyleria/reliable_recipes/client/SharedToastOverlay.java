/*
 * Holds at most one toast in static fields and draws it in a fixed panel at the top-left of the
 * screen. show() replaces the title, message and icon and restarts the clock. extract() draws the
 * toast on each call until more than DURATION_MS has passed, then clears the title so later calls
 * draw nothing. A null title means there is no toast, so extract() does nothing before the first
 * show().
 */
package com.cyleria.reliable_recipes.client;

import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * One toast shared by the mods' screens: show() replaces it, extract() draws it over the screen while it is fresh
 * and then drops it.
 */
public class SharedToastOverlay {
    private static final long DURATION_MS = 3000;

    private static class_2561 title;
    private static class_2561 message;
    private static class_1799 icon = class_1799.field_8037;
    private static long shownAt;

    public static void show(class_2561 toastTitle, class_2561 toastMessage, class_1799 iconStack) {
        title = toastTitle;
        message = toastMessage;
        icon = iconStack.method_7972();
        shownAt = class_156.method_658();
    }

    public static void extract(class_332 guiGraphics) {
        if (title == null) return;
        // Expiry is checked only here, on the next draw; e.g. a toast shown at 10000 ms is drawn
        // through 13000 and cleared on the first call after that.
        if (class_156.method_658() - shownAt > DURATION_MS) {
            title = null;
            return;
        }
        class_327 font = class_310.method_1551().field_1772;
        guiGraphics.method_25294(4, 4, 164, 36, 0xC0000000);
        guiGraphics.method_51427(icon, 10, 12);
        guiGraphics.method_51439(font, title, 30, 9, 0xFFFFFF00, false);
        guiGraphics.method_51439(font, message, 30, 22, 0xFFFFFFFF, false);
    }
}
