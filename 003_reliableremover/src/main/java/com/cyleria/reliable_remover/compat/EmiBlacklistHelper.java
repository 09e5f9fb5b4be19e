package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiReloadManager;
import dev.emi.emi.search.EmiSearch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Decides which stacks EMI should hide. Results are cached per {@code EmiStack}; the cache is cleared
 * whenever the rules are reloaded or refreshed.
 */
public class EmiBlacklistHelper {
    /** Per-stack cache. Concurrency-safe so background rebuild threads can populate it directly. */
    private static final Map<EmiStack, Boolean> REMOVED = new ConcurrentHashMap<>();

    /** Guards against re-registering the sync "rules changed" hook on repeated reloads. */
    private static boolean refreshHookRegistered;

    /**
     * True if <em>every</em> represented stack under this ingredient should be hidden by EMI. Always
     * false when {@link ModConfig#removeItemsFromRecipeViewers} is off or the ingredient has no stacks.
     */
    public static boolean isRemoved(EmiIngredient ingredient) {
        // When removal from recipe viewers is off, nothing is hidden and the cache is neither read
        // nor filled.
        if (!ModConfig.get().removeItemsFromRecipeViewers) {
            return false;
        }
        List<EmiStack> stacks = ingredient.getEmiStacks();
        // Without this check the loop below would return true for an ingredient with no stacks and
        // hide it.
        if (stacks.isEmpty()) {
            return false;
        }
        for (EmiStack stack : stacks) {
            // Each stack is computed once until the next clear; the first visible stack ends the
            // loop, so later stacks stay uncomputed.
            if (!REMOVED.computeIfAbsent(stack, EmiBlacklistHelper::computeRemoved)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The id, effect and fluid checks run first; item rules apply only to a non-null, non-empty
     * item stack.
     */
    private static boolean computeRemoved(EmiStack stack) {
        if (isEmiStackBlacklisted(stack)) return true;
        ItemStack is = stack.getItemStack();
        return is != null && !is.isEmpty() && RuleManager.isRecipeViewerBlocked(is);
    }

    /**
     * Clears the cache and, on the first call, registers a hook that refreshes EMI on the client
     * thread whenever the synced rules change.
     */
    public static void onReload() {
        REMOVED.clear();
        // Only the first reload registers the hook; later reloads just clear the cache.
        if (!refreshHookRegistered) {
            refreshHookRegistered = true;
            // The hook only queues the refresh on the client thread, where EMI's list and search
            // are rebuilt.
            RuleManager.registerSyncedRulesChanged(() -> Minecraft.getInstance().execute(EmiBlacklistHelper::refresh));
        }
    }

    /**
     * Clears the cache and, if EMI is loaded, re-bakes EMI's filtered stack list and search index.
     */
    public static void refresh() {
        REMOVED.clear();
        // The cache is cleared even before EMI has loaded, so its first bake sees current rules.
        if (!EmiReloadManager.isLoaded()) {
            return;
        }
        EmiStackList.bakeFiltered();
        EmiSearch.update();
    }

    /**
     * Checks a stack against the blacklisted ids, JEED effect entries, effect keys and hidden fluids.
     */
    public static boolean isEmiStackBlacklisted(EmiStack stack) {
        // Null and empty stacks are never blacklisted.
        if (stack == null || stack.isEmpty()) return false;

        // Effects are recognised by the stack key
        Object key = stack.getKey();

        // Resolve registry ID once for the string/drift checks below.
        ResourceLocation id = stack.getId();

        if (id != null && RuleManager.getBlacklistedItems().contains(id.toString())) {
            return true;
        }

        // Special check for JEED drift/potion weirdness
        if (id != null && id.getNamespace().equals("jeed")) {
            for (String blItem : RuleManager.getBlacklistedItems()) {
                ResourceLocation blId = ResourceLocation.tryParse(blItem);
                if (blId != null && id.getPath().contains(blId.getPath())) {
                    return true;
                }
            }
            // Also force check creative-blocked effects for JEED entries
            for (Map.Entry<net.minecraft.resources.ResourceKey<net.minecraft.world.effect.MobEffect>, net.minecraft.world.effect.MobEffect> e : net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.entrySet()) {
                ResourceLocation effId = e.getKey().location();
                // Every registered effect is tried, so an effect with a short path can match
                // several jeed entries.
                if (id.getPath().contains(effId.getPath()) || id.toString().contains(effId.getPath())) {
                    net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> holder = net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e.getValue());
                    if (RuleManager.isEffectCreativeBlocked(holder)) {
                        return true;
                    }
                }
            }
        }

        // Effect stacks return here with the effect rule alone; the item and fluid checks below
        // are never reached for them.
        if (key instanceof net.minecraft.core.Holder<?> holder && holder.value() instanceof net.minecraft.world.effect.MobEffect effect) {
            net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> mobHolder = net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
            return RuleManager.isEffectCreativeBlocked(mobHolder);
        }

        if (key instanceof net.minecraft.world.effect.MobEffect effect) {
            net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> holder = net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
            return RuleManager.isEffectCreativeBlocked(holder);
        }

        // A stack backed by an item is decided only by the id checks above; item rules are applied
        // in computeRemoved.
        ItemStack itemStack = stack.getItemStack();
        if (itemStack != null && !itemStack.isEmpty()) {
            return false;
        }

        // Whatever is left, with no item behind it, is looked up as a fluid by its id.
        if (id != null) {
            return RuleManager.isFluidHidden(id.toString());
        }

        return false;
    }
}
