// Stand-in for JEI's RecipeType: a recipe category's id and recipe class (equal by value).
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public record RecipeType<T>(class_2960 uid, Class<? extends T> recipeClass) {
}
