// Stand-in for Minecraft 1.21.1's Style (intermediary class_2583): formatting, click and hover of a component.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null);
    private final class_124 format;
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;

    private class_2583(class_124 format, class_2558 clickEvent, class_2568 hoverEvent) {
        this.format = format;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /**
     * This style keeps only one formatting, so a second call replaces the first, unlike
     * Minecraft's Style, where a color and bold can both be set.
     */
    public class_2583 method_10977(class_124 format) {
        return new class_2583(format, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(format, clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(format, clickEvent, hoverEvent);
    }

    public class_2558 method_10970() {
        return clickEvent;
    }

    public class_2568 method_10969() {
        return hoverEvent;
    }

    // Stand-in: the formatting set, or null.
    public class_124 getFormat() {
        return format;
    }

    // Style.applyTo: this style's settings over the other's.
    class_2583 applyTo(class_2583 other) {
        return new class_2583(format != null ? format : other.format, clickEvent != null ? clickEvent : other.clickEvent,
            hoverEvent != null ? hoverEvent : other.hoverEvent);
    }
}
