// Stand-in for JEI's IIngredientType: a kind of ingredient (items, fluids), compared by identity.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
