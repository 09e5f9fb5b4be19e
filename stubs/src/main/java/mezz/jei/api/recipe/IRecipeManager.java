// Stand-in for JEI's IRecipeManager: recipe lookups, hiding recipes at runtime and recipe layouts.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.Optional;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.recipe.category.IRecipeCategory;

/**
 * Fewer methods than JEI's IRecipeManager, which can also hide whole categories.
 */
public interface IRecipeManager {
    IRecipeCategoriesLookup createRecipeCategoryLookup();

    <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType);

    <R> void hideRecipes(RecipeType<R> recipeType, Collection<R> recipes);

    <R> void unhideRecipes(RecipeType<R> recipeType, Collection<R> recipes);

    <R> Optional<IRecipeLayoutDrawable<R>> createRecipeLayoutDrawable(IRecipeCategory<R> recipeCategory, R recipe, IFocusGroup focusGroup);
}
