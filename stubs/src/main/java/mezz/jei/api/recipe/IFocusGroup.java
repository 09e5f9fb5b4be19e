// Stand-in for JEI's IFocusGroup: the focuses a recipe layout is shown with.
package mezz.jei.api.recipe;

import java.util.List;

public interface IFocusGroup {
    List<IFocus<?>> getAllFocuses();
}
