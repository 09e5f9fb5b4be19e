// Stand-in for Minecraft 1.21.1's BlockState (intermediary class_2680): the state of a block (one per block here).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block) {
        super(block);
    }

    @Override
    public class_2680 method_26233() {
        return this;
    }

    @Override
    public String toString() {
        return method_26204().toString();
    }
}
