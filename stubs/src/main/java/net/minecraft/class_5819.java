// Stand-in for Minecraft 1.21.1's RandomSource (intermediary class_5819), over java.util.Random.
package net.minecraft;

import java.util.Random;

/**
 * Offers only nextInt(bound) and nextFloat, far fewer methods than Minecraft's RandomSource.
 */
public interface class_5819 {
    // nextInt(bound)
    int method_43048(int bound);

    // nextFloat
    float method_43057();

    // create
    static class_5819 method_43047() {
        return method_43049(new Random().nextLong());
    }

    // create(seed)
    static class_5819 method_43049(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public float method_43057() {
                return random.nextFloat();
            }
        };
    }
}
