// Stand-in for EMI's EmiReloadManager: a reload runs the "emi" plugins into a new registry, builds the stack list, bakes it and the search.
package dev.emi.emi.runtime;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.search.EmiSearch;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

public class EmiReloadManager {
    private static volatile boolean loaded;
    private static EmiRegistryImpl registry = new EmiRegistryImpl();

    public static boolean isLoaded() {
        return loaded;
    }

    /** Stand-in-only: one full reload, on the calling thread. */
    public static void reload() {
        loaded = false;
        EmiRegistryImpl next = new EmiRegistryImpl();
        for (EmiPlugin plugin : FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class)) plugin.register(next);
        Set<EmiStack> stacks = new LinkedHashSet<>();
        class_7923.field_41178.method_10220().forEach(item -> stacks.add(EmiStack.of(new class_1799(item))));
        class_7923.field_41173.method_10220().forEach(fluid -> stacks.add(EmiStack.of(fluid)));
        stacks.addAll(next.getAddedStacks());
        stacks.remove(EmiStack.EMPTY);
        EmiStackList.stacks = List.copyOf(stacks);
        EmiStackList.bakeFiltered();
        EmiSearch.update();
        registry = next;
        loaded = true;
    }

    /** Stand-in-only: the registry of the last reload. */
    public static EmiRegistryImpl getRegistry() {
        return registry;
    }
}
