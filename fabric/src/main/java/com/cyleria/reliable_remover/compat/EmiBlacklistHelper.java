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

import net.minecraft.class_1291;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Decides whether an EMI stack should be hidden. A null or empty stack is never blacklisted. An id
 * that matches no name rule still falls through to the effect and fluid checks below.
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
        class_1799 is = stack.getItemStack();
        return is != null && !is.method_7960() && RuleManager.isRecipeViewerBlocked(is);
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
            RuleManager.registerSyncedRulesChanged(() -> class_310.method_1551().execute(EmiBlacklistHelper::refresh));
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

    public static boolean isEmiStackBlacklisted(EmiStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        
        class_2960 id = stack.getId();
        if (id != null) {
            if (RuleManager.getBlacklistedItems().contains(id.toString())) return true;
            
            // Ids in the "jeed" namespace are matched by substring. A blacklisted path, or an
            // entry path of field_41174 whose effect is creative-blocked, that appears anywhere in
            // this id hides it.
            if (id.method_12836().equals("jeed")) {
                for (String blItemId : RuleManager.getBlacklistedItems()) {
                    class_2960 blId = class_2960.method_12829(blItemId);
                    if (blId != null && id.method_12832().contains(blId.method_12832())) return true;
                }

                for (Map.Entry<class_5321<class_1291>, class_1291> entry : class_7923.field_41174.method_29722()) {
                    class_2960 effectId = entry.getKey().method_29177();
                    if (id.method_12832().contains(effectId.method_12832()) || id.toString().contains(effectId.method_12832())) {
                        class_6880<class_1291> holder = class_7923.field_41174.method_47983(entry.getValue());
                        if (RuleManager.isEffectCreativeBlocked(holder)) return true;
                    }
                }
            }
        }

        // Effect keys are decided only by the effect rule and return here, whether they come
        // wrapped in a holder or bare.
        Object key = stack.getKey();
        if (key instanceof class_6880<?> holder && holder.comp_349() instanceof class_1291 effect) {
            class_6880<class_1291> mobEffectHolder = class_7923.field_41174.method_47983(effect);
            return RuleManager.isEffectCreativeBlocked(mobEffectHolder);
        } else if (key instanceof class_1291 effect) {
            class_6880<class_1291> mobEffectHolder = class_7923.field_41174.method_47983(effect);
            return RuleManager.isEffectCreativeBlocked(mobEffectHolder);
        }

        // A non-empty item stack that reaches this point is not blacklisted. Only entries without
        // one are tested as fluids by id.
        class_1799 itemStack = stack.getItemStack();
        if (itemStack != null && !itemStack.method_7960()) {
            return false;
        }

        if (id != null) {
            return RuleManager.isFluidHidden(id.toString());
        }

        return false;
    }
}
