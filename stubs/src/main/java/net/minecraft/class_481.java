// Stand-in for Minecraft 1.21.1's CreativeModeInventoryScreen (intermediary class_481): only a constructor.
package net.minecraft;

public class class_481 extends class_437 {
    public class_481() {
        super(class_2561.method_43470(""));
    }
}
