// Stand-in for Minecraft 1.21.1's FeatureFlagSet (intermediary class_7699): a plain value (a bit mask of flags).
package net.minecraft;

public final class class_7699 {
    // Stand-in-only: the vanilla flag set.
    public static final class_7699 DEFAULT = new class_7699(1L);

    private final long mask;

    public class_7699(long mask) {
        this.mask = mask;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_7699 other && other.mask == mask;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mask);
    }
}
