// Stand-in for JEI's IJeiIngredientInfoRecipe: an information page about some ingredients.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import mezz.jei.api.ingredients.ITypedIngredient;
import net.minecraft.class_2561;

public interface IJeiIngredientInfoRecipe {
    List<ITypedIngredient<?>> getIngredients();

    List<class_2561> getDescription();
}
