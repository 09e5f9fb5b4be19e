package com.cyleria.reliable_remover.config;

import com.cyleria.reliable_remover.data.RemovalRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps ids to the only rules that can possibly apply to them.
 * <p>
 * A rule with a {@link RemovalRule#exactIdKeys()} set sits only under
 * those keys; rules without exact-id keys are checked for every id. Lookup
 * for an id absent from the map therefore needs no merge at all, and lookups
 * that do hit a key have their merged list computed once and cached.
 */
final class RuleIndex {

    private final RemovalRule[] rules;
    private final int[] general;
    private final Map<String, int[]> keyed;
    private final Map<String, List<RemovalRule>> candidates = new ConcurrentHashMap<>();
    private final List<RemovalRule> generalOnly;

    RuleIndex(List<RemovalRule> ruleList) {
        this.rules = ruleList.toArray(new RemovalRule[0]);
        List<Integer> generalList = new ArrayList<>();
        Map<String, List<Integer>> keyedLists = new HashMap<>();
        // Indices are added in ascending order, so every array in general and keyed is sorted, as
        // merge requires.
        for (int i = 0; i < this.rules.length; i++) {
            Set<String> keys = this.rules[i].exactIdKeys();
            // A null key set means the rule is checked for every id; an empty set files it under
            // no key and outside general, so candidates never returns it.
            if (keys == null) {
                generalList.add(i);
            } else {
                for (String key : keys) {
                    keyedLists.computeIfAbsent(key, k -> new ArrayList<>()).add(i);
                }
            }
        }
        this.general = toArray(generalList);
        this.keyed = new HashMap<>();
        keyedLists.forEach((key, list) -> this.keyed.put(key, toArray(list)));
        this.generalOnly = merge(new int[0]);
    }

    /** Rules that can apply to {@code id}, in their original list order. */
    List<RemovalRule> candidates(String id) {
        if (id == null) {
            return generalOnly;
        }
        int[] specific = keyed.get(id);
        if (specific == null) {
            return generalOnly;
        }
        // Only ids found in keyed reach this cache, so it holds at most one list per exact-id key.
        return candidates.computeIfAbsent(id, k -> merge(specific));
    }

    private List<RemovalRule> merge(int[] specific) {
        List<RemovalRule> out = new ArrayList<>(general.length + specific.length);
        int g = 0;
        int s = 0;
        while (g < general.length || s < specific.length) {
            // Both arrays are sorted and no rule sits in both, so this keeps original list order:
            // general [0, 3] and specific [1, 4] give rules 0, 1, 3, 4.
            if (s < specific.length && (g >= general.length || general[g] >= specific[s])) {
                out.add(rules[specific[s++]]);
            } else {
                out.add(rules[general[g++]]);
            }
        }
        // Unmodifiable because every caller for the same id shares this list.
        return List.copyOf(out);
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
