// Stand-in for JEI's ITypedIngredient: an ingredient with its type.
package mezz.jei.api.ingredients;

import java.util.Optional;

public interface ITypedIngredient<T> {
    IIngredientType<T> getType();

    T getIngredient();

    @SuppressWarnings("unchecked")
    default <V> Optional<V> getIngredient(IIngredientType<V> type) {
        return getType() == type ? Optional.of((V) getIngredient()) : Optional.empty();
    }
}
