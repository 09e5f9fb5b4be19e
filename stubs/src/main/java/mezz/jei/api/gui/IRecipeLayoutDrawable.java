// Stand-in for JEI's IRecipeLayoutDrawable: a laid-out recipe; only its slots are read here.
package mezz.jei.api.gui;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

public interface IRecipeLayoutDrawable<R> {
    IRecipeSlotsView getRecipeSlotsView();
}
