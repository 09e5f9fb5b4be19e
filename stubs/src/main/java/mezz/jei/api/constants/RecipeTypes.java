// Stand-in for JEI's RecipeTypes: the vanilla recipe types the callers use.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import net.minecraft.class_2960;

/**
 * Holds only three of JEI's vanilla recipe types.
 */
public final class RecipeTypes {
    public static final RecipeType<IJeiIngredientInfoRecipe> INFORMATION = new RecipeType<>(class_2960.method_60655("jei", "information"), IJeiIngredientInfoRecipe.class);
    public static final RecipeType<IJeiAnvilRecipe> ANVIL = new RecipeType<>(class_2960.method_60655("minecraft", "anvil"), IJeiAnvilRecipe.class);
    public static final RecipeType<IJeiGrindstoneRecipe> GRINDSTONE = new RecipeType<>(class_2960.method_60655("minecraft", "grindstone"), IJeiGrindstoneRecipe.class);

    private RecipeTypes() {
    }
}
