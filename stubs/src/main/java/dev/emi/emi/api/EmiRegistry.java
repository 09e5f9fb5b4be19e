// Stand-in for EMI's EmiRegistry: what plugins register recipes, workstations and stacks with.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

public interface EmiRegistry {
    void addRecipe(EmiRecipe recipe);

    void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation);

    void addEmiStack(EmiStack stack);
}
