// Stand-in for Minecraft 1.21.1's MobEffectInstance (intermediary class_1293): an effect with duration, amplifier and flags.
package net.minecraft;

/**
 * Holds an effect with duration, amplifier and flags that never change; unlike MobEffectInstance,
 * the duration does not count down on tick.
 */
public class class_1293 {
    private final class_6880<class_1291> effect;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return visible;
    }

    public boolean method_5592() {
        return showIcon;
    }

    @Override
    public String toString() {
        return effect.method_55840() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
