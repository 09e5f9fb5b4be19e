// Stand-in-only: a plain EmiRecipe for tests.
package dev.emi.emi.registry;

import java.util.List;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.class_2960;

public record PlainEmiRecipe(EmiRecipeCategory getCategory, class_2960 getId, List<EmiIngredient> getInputs, List<EmiStack> getOutputs,
                             boolean supportsRecipeTree) implements EmiRecipe {
}
