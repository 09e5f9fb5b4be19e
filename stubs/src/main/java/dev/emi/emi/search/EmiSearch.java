// Stand-in for EMI's EmiSearch: a plain index of the filtered stacks, searched by id and item name.
package dev.emi.emi.search;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;

public class EmiSearch {
    private static Map<EmiStack, String> index = Map.of();

    /** Rebuilds the index from the filtered stack list. */
    public static void update() {
        Map<EmiStack, String> next = new LinkedHashMap<>();
        for (EmiStack stack : EmiStackList.filteredStacks) {
            String name = stack.getItemStack().method_7960() ? "" : stack.getItemStack().method_7964().getString();
            next.put(stack, (stack.getId() + " " + name).toLowerCase(Locale.ROOT));
        }
        index = next;
    }

    /** Stand-in-only: the indexed stacks whose id or name contains the query, ignoring case. */
    public static List<EmiStack> search(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return index.entrySet().stream().filter(e -> e.getValue().contains(q)).map(Map.Entry::getKey).toList();
    }
}
