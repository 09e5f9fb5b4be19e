package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_remover.config.RuleManager;

import dev.emi.emi.api.stack.EmiStack;

import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Decides whether an EMI stack should be hidden. A null or empty stack is never blacklisted. An id
 * that matches no name rule still falls through to the effect and fluid checks below.
 */
public class EmiBlacklistHelper {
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
