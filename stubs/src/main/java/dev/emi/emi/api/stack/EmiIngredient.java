// Stand-in for EMI's EmiIngredient: something a recipe slot accepts, as the stacks it stands for.
package dev.emi.emi.api.stack;

import java.util.List;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();

    /** Empty when every stack it stands for is empty (so also with no stacks). */
    default boolean isEmpty() {
        return getEmiStacks().stream().allMatch(EmiStack::isEmpty);
    }

    /** Stand-in-only: an ingredient of these alternatives (e.g. a tag's items). */
    static EmiIngredient of(List<EmiStack> stacks) {
        List<EmiStack> copy = List.copyOf(stacks);
        return () -> copy;
    }
}
