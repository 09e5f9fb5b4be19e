// Stand-in for Minecraft 1.21.1's AbstractContainerMenu (intermediary class_1703): a list of slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final List<class_1735> slots = new ArrayList<>();

    protected class_1735 method_7621(class_1735 slot) {
        slots.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }
}
