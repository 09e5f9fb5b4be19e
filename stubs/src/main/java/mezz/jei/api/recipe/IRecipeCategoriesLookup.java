// Stand-in for JEI's IRecipeCategoriesLookup: finds recipe categories, optionally those with a recipe matching a focus.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoriesLookup {
    IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> focuses);

    Stream<IRecipeCategory<?>> get();
}
