// Stand-in for Minecraft 1.21.1's MerchantOffer (intermediary class_1914): costs, result, uses, xp and price multiplier.
package net.minecraft;

import java.util.Optional;

/**
 * Uses stay zero and method_8246 returns the unadjusted first cost, unlike Minecraft, which counts
 * uses and applies demand and special price.
 */
public class class_1914 {
    private final class_9306 costA;
    private final Optional<class_9306> costB;
    private final class_1799 result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int uses;

    public class_1914(class_9306 costA, Optional<class_9306> costB, class_1799 result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public class_9306 method_57556() {
        return costA;
    }

    public class_1799 method_8246() {
        return costA.method_57657().method_7972();
    }

    public class_1799 method_8247() {
        return costB.map(cost -> cost.method_57657().method_7972()).orElse(class_1799.field_8037);
    }

    public class_1799 method_8250() {
        return result;
    }

    public int method_8249() {
        return uses;
    }

    public int method_8248() {
        return maxUses;
    }

    public int method_19279() {
        return xp;
    }

    public float method_19278() {
        return priceMultiplier;
    }
}
