// Stand-in for EMI's VanillaEmiRecipeCategories: the built-in categories the callers use.
package dev.emi.emi.api.recipe;

import net.minecraft.class_2960;

/**
 * Holds only three of EMI's built-in categories.
 */
public final class VanillaEmiRecipeCategories {
    public static final EmiRecipeCategory CRAFTING = new EmiRecipeCategory(class_2960.method_60655("minecraft", "crafting"));
    public static final EmiRecipeCategory ANVIL_REPAIRING = new EmiRecipeCategory(class_2960.method_60655("minecraft", "anvil_repairing"));
    public static final EmiRecipeCategory INFO = new EmiRecipeCategory(class_2960.method_60655("emi", "info"));

    private VanillaEmiRecipeCategories() {
    }
}
