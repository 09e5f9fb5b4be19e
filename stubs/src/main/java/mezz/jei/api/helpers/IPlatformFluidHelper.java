// Stand-in for JEI's IPlatformFluidHelper: gives the fluid ingredient type (base: the fluid).
package mezz.jei.api.helpers;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.class_3611;

public interface IPlatformFluidHelper<T> {
    IIngredientTypeWithSubtypes<class_3611, T> getFluidIngredientType();
}
