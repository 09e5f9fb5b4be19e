// Stand-in for JEI's IJeiGrindstoneRecipe: a grindstone recipe shown by JEI.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.class_1799;

public interface IJeiGrindstoneRecipe {
    List<class_1799> getTopInputs();

    List<class_1799> getBottomInputs();

    List<class_1799> getOutputs();
}
