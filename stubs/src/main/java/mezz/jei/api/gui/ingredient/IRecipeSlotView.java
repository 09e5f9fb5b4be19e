// Stand-in for JEI's IRecipeSlotView: one slot of a laid-out recipe, its role and the ingredients it shows.
package mezz.jei.api.gui.ingredient;

import java.util.stream.Stream;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    Stream<ITypedIngredient<?>> getAllIngredients();
}
