// Stand-in for Minecraft 1.21.1's Screen (intermediary class_437): a titled screen whose render draws nothing of its own.
package net.minecraft;

public class class_437 {
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // No widgets in the stand-in: a screen draws nothing itself.
    }
}
