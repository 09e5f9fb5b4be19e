// Stand-in for Minecraft 1.21.1's Util (intermediary class_156): only the clock is used.
package net.minecraft;

public final class class_156 {
    // getMillis
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
