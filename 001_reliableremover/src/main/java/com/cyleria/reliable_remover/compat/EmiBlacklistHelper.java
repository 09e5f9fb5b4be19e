/*
 * Decides, for the EMI recipe viewer, whether an ingredient counts as removed, and caches one
 * verdict per EmiStack until rules change. isRemoved checks the config switch, then asks
 * computeRemoved for each stack. computeRemoved combines the id, effect and fluid checks of
 * isEmiStackBlacklisted with RuleManager's recipe-viewer block on the stack's item. onReload
 * clears the cache and, only once, hooks RuleManager's synced-rules callback so later rule changes
 * call refresh. refresh clears the cache again and, once EMI is loaded, rebakes EMI's filtered
 * list and search.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.legacy.BuiltInRegistries;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiReloadManager;
import dev.emi.emi.search.EmiSearch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

public class EmiBlacklistHelper {
    // Caches whether each EMI stack counts as removed; cleared on reload and rule changes.
    private static final Map<EmiStack, Boolean> REMOVED = new ConcurrentHashMap<>();
    /**
     * Guards onReload so the synced-rules listener is added at most once, however often EMI
     * reloads; otherwise each reload would add another listener and every rule change would
     * trigger several refreshes.
     */
    private static boolean refreshHookRegistered;

    /**
     * An ingredient counts as removed only when every one of its stacks is removed. For example,
     * an ingredient covering two items where only one is blocked stays visible. An empty stack
     * list, or the recipe-viewer option being off, also gives false.
     */
    public static boolean isRemoved(EmiIngredient ingredient) {
        if (!ModConfig.get().removeItemsFromRecipeViewers) return false;

        List<EmiStack> stacks = ingredient.getEmiStacks();
        if (stacks.isEmpty()) return false;

        for (EmiStack stack : stacks) {
            // computeIfAbsent stores the verdict for good, so any rule change has to pass through
            // onReload or refresh to clear REMOVED, or stale verdicts stay in use.
            if (!REMOVED.computeIfAbsent(stack, EmiBlacklistHelper::computeRemoved)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The blacklist, effect and fluid checks run first; otherwise the verdict comes from
     * RuleManager.isRecipeViewerBlocked on the stack's item, which is skipped when getItemStack
     * gives null or m_41619_ holds.
     */
    private static boolean computeRemoved(EmiStack stack) {
        if (isEmiStackBlacklisted(stack)) return true;
        ItemStack itemStack = stack.getItemStack();
        return itemStack != null && !itemStack.m_41619_() && RuleManager.isRecipeViewerBlocked(itemStack);
    }

    public static void onReload() {
        REMOVED.clear();

        // Refresh EMI's filtered lists on the client thread whenever synced rules change.
        if (!refreshHookRegistered) {
            refreshHookRegistered = true;
            // Only this registration is once-only; the cache clear above still runs on every
            // reload.
            RuleManager.registerSyncedRulesChanged(() -> Minecraft.m_91087_().execute(EmiBlacklistHelper::refresh));
        }
    }

    public static void refresh() {
        REMOVED.clear();
        // Skip rebaking until EMI has finished loading.
        if (!EmiReloadManager.isLoaded()) return;
        EmiStackList.bakeFiltered();
        EmiSearch.update();
    }

    /**
     * Checks run in a fixed order: exact id in the blacklist, then path and mob-effect matching
     * for ids whose m_135827_ is jeed, then the stack key as a mob effect, then the fluid rule for
     * stacks without a usable item. Null or empty stacks are never blacklisted.
     */
    public static boolean isEmiStackBlacklisted(EmiStack stack) {
        if (stack == null || stack.isEmpty()) return false;

        ResourceLocation id = stack.getId();
        if (id != null) {
            if (RuleManager.getBlacklistedItems().contains(id.toString())) return true;

            // JEED stacks: match blacklisted paths and blocked mob effects by path.
            if (id.m_135827_().equals("jeed")) {
                for (String blacklisted : RuleManager.getBlacklistedItems()) {
                    ResourceLocation blId = ResourceLocation.m_135820_(blacklisted);
                    // This is a substring test on m_135815_, so a blacklisted path found anywhere
                    // inside the jeed stack's path hides it. A short path can therefore match
                    // several stacks. Entries for which m_135820_ yields null are skipped.
                    if (blId != null && id.m_135815_().contains(blId.m_135815_())) {
                        return true;
                    }
                }

                // Check every registered mob effect whose path appears in the stack id.
                for (Map.Entry<ResourceKey<MobEffect>, MobEffect> entry : BuiltInRegistries.MOB_EFFECT.m_6579_()) {
                    ResourceLocation effectId = entry.getKey().m_135782_();
                    // Matches against either the path or the full id string. The first matching
                    // effect that is creative-blocked decides true, while matches that aren't
                    // blocked let the loop go on.
                    if (id.m_135815_().contains(effectId.m_135815_()) || id.toString().contains(effectId.m_135815_())) {
                        Holder<MobEffect> mcH = BuiltInRegistries.wrapAsHolder(BuiltInRegistries.MOB_EFFECT, entry.getValue());
                        if (RuleManager.isEffectCreativeBlocked(mcH)) {
                            return true;
                        }
                    }
                }
            }
        }

        // A key that is a Holder whose m_203334_ is a MobEffect, or a bare MobEffect, is decided
        // only by that effect's creative block, so an unblocked effect returns false without
        // reaching the fluid check. Holders of anything else fall through.
        Object key = stack.getKey();
        if (key instanceof Holder<?> h) {
            if (h.m_203334_() instanceof MobEffect e) {
                Holder<MobEffect> mcHolder = BuiltInRegistries.wrapAsHolder(BuiltInRegistries.MOB_EFFECT, e);
                return RuleManager.isEffectCreativeBlocked(mcHolder);
            }
        } else if (key instanceof MobEffect e) {
            Holder<MobEffect> mcHolder = BuiltInRegistries.wrapAsHolder(BuiltInRegistries.MOB_EFFECT, e);
            return RuleManager.isEffectCreativeBlocked(mcHolder);
        }

        ItemStack itemStack = stack.getItemStack();
        // Stacks with a real item are left to computeRemoved's item rule; only item-less stacks
        // that have an id reach the fluid check.
        if (itemStack != null && !itemStack.m_41619_()) return false;

        if (id != null) {
            return RuleManager.isFluidHidden(id.toString());
        }

        return false;
    }
}
