// Stand-in for EMI's EmiHidden: answers whether EMI hides an ingredient (here: all its stacks are in EMI's own hidden set).
package dev.emi.emi.runtime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

public class EmiHidden {
    /** Stand-in-only: the stacks hidden by EMI's own settings. */
    public static final Set<EmiStack> hiddenStacks = new HashSet<>();

    public static boolean isHidden(EmiIngredient stack) {
        List<EmiStack> stacks = stack.getEmiStacks();
        return !stacks.isEmpty() && hiddenStacks.containsAll(stacks);
    }
}
