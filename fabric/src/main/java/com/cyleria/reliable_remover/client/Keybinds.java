/*
 * Defines two class_304 constants, one for EMI and one for JEI. Both use the GLFW Delete key code
 * and the same category key.
 */
package com.cyleria.reliable_remover.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class Keybinds {
    public static final class_304 EMI_DELETE_KEY = new class_304(
        "key.reliable_remover.emi_delete",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_DELETE,
        "category.reliable_remover"
    );

    /**
     * Same default key as EMI_DELETE_KEY; only the translation key differs.
     */
    public static final class_304 JEI_DELETE_KEY = new class_304(
        "key.reliable_remover.jei_delete",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_DELETE,
        "category.reliable_remover"
    );
}
