// Stand-in for JEI's IRecipeCategory: a tab of recipes of one type.
package mezz.jei.api.recipe.category;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_2561;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();

    class_2561 getTitle();
}
