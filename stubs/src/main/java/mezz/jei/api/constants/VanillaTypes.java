// Stand-in for JEI's VanillaTypes: the item stack ingredient type (base: the stack's item).
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class VanillaTypes {
    public static final IIngredientTypeWithSubtypes<class_1792, class_1799> ITEM_STACK = new IIngredientTypeWithSubtypes<>() {
        @Override
        public Class<? extends class_1799> getIngredientClass() {
            return class_1799.class;
        }

        @Override
        public class_1792 getBase(class_1799 ingredient) {
            return ingredient.method_7909();
        }
    };

    private VanillaTypes() {
    }
}
