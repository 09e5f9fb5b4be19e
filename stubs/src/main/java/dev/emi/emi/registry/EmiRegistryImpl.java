// Stand-in for EMI's EmiRegistryImpl: keeps what the plugins register during one reload.
package dev.emi.emi.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

/**
 * Records only recipes, workstations and added stacks, whereas EMI's own registry also accepts
 * categories, removals of stacks and recipes, and more.
 */
public class EmiRegistryImpl implements EmiRegistry {
    private final List<EmiRecipe> recipes = new ArrayList<>();
    private final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
    private final List<EmiStack> stacks = new ArrayList<>();

    @Override
    public void addRecipe(EmiRecipe recipe) {
        recipes.add(recipe);
    }

    @Override
    public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
        workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
    }

    @Override
    public void addEmiStack(EmiStack stack) {
        stacks.add(stack);
    }

    public List<EmiRecipe> getRecipes() {
        return recipes;
    }

    public List<EmiIngredient> getWorkstations(EmiRecipeCategory category) {
        return workstations.getOrDefault(category, List.of());
    }

    public List<EmiStack> getAddedStacks() {
        return stacks;
    }
}
