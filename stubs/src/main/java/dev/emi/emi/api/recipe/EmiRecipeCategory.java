// Stand-in for EMI's EmiRecipeCategory: a tab of recipes, by id.
package dev.emi.emi.api.recipe;

import net.minecraft.class_2960;

public class EmiRecipeCategory {
    private final class_2960 id;

    public EmiRecipeCategory(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }
}
