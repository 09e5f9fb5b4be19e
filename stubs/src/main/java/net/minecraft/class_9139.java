// Stand-in for Minecraft 1.21.1's StreamCodec (intermediary class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
    V method_56426(B buffer);

    void method_56425(B buffer, V value);

    static <B, V> class_9139<B, V> method_56438(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V method_56426(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void method_56425(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }
}
