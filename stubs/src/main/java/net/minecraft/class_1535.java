// Stand-in for Minecraft 1.21.1's PaintingVariant (intermediary class_1535): a picture a painting can show.
package net.minecraft;

public class class_1535 {
}
