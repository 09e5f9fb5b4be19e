// Stand-in for Minecraft 1.21.1's DataComponentType (intermediary class_9331): the key of one kind of stack data.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    // Stand-in constructor.
    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
