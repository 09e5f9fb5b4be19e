// Stand-in for JEI's IFocusFactory: makes focuses and the empty focus group.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.IIngredientType;

public interface IFocusFactory {
    <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient);

    IFocusGroup getEmptyFocusGroup();
}
