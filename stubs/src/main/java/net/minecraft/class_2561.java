// Stand-in for Minecraft 1.21.1's Component (intermediary class_2561): chat text, literal or translated, with style and siblings.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message {
    @Override
    String getString();

    class_2583 method_10866();

    List<class_2561> method_10855();

    // copy
    class_5250 method_27661();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_54159(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
