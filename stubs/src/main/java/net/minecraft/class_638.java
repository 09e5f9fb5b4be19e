// Stand-in for Minecraft 1.21.1's ClientLevel (intermediary class_638): the level the client sees.
package net.minecraft;

public class class_638 extends class_1937 {
    // Stand-in constructor.
    public class_638(class_5455 registryAccess, class_5321<class_1937> dimension) {
        super(dimension, registryAccess, true);
    }
}
