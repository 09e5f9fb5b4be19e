// Stand-in for JEI's IIngredientTypeWithSubtypes: an ingredient type whose ingredients have a base (item, fluid).
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
    B getBase(I ingredient);
}
