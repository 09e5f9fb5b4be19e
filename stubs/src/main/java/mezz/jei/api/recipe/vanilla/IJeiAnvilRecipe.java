// Stand-in for JEI's IJeiAnvilRecipe: an anvil recipe shown by JEI.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.class_1799;

public interface IJeiAnvilRecipe {
    List<class_1799> getLeftInputs();

    List<class_1799> getRightInputs();

    List<class_1799> getOutputs();
}
