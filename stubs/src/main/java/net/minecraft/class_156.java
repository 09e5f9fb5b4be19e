// Stand-in for Minecraft 1.21.1's Util (intermediary class_156): only the clock is used.
package net.minecraft;

public final class class_156 {
    // Stand-in-only: added to the clock, so a test can move time on.
    public static long offsetMillis;

    // getMillis
    public static long method_658() {
        return System.nanoTime() / 1_000_000L + offsetMillis;
    }
}
