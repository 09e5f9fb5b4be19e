// Stand-in for Minecraft 1.21.1's Fluid (intermediary class_3611): a fluid type, named by its registry id.
package net.minecraft;

public class class_3611 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41173.method_10221(this));
    }
}
