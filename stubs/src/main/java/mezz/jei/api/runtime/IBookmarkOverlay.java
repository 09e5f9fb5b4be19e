// Stand-in for JEI's IBookmarkOverlay: the bookmark list beside a screen.
package mezz.jei.api.runtime;

import java.util.Optional;
import mezz.jei.api.ingredients.ITypedIngredient;

public interface IBookmarkOverlay {
    Optional<ITypedIngredient<?>> getIngredientUnderMouse();
}
