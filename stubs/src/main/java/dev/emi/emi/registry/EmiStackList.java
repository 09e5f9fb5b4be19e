// Stand-in for EMI's EmiStackList: every stack EMI knows, and those left after hiding.
package dev.emi.emi.registry;

import java.util.List;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.runtime.EmiHidden;

public class EmiStackList {
    public static List<EmiStack> stacks = List.of();
    public static List<EmiStack> filteredStacks = List.of();

    /** Keeps the stacks that are not hidden. */
    public static void bakeFiltered() {
        filteredStacks = stacks.stream().filter(stack -> !EmiHidden.isHidden(stack)).toList();
    }
}
