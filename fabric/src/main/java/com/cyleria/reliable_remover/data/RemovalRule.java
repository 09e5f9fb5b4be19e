package com.cyleria.reliable_remover.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One rule as read from the rules file. {@code ids} holds exact ids ("namespace:path") and tags
 * ("#namespace:path"); {@code tagMembers} the ids the tags resolved to, empty until tags are known. A condition
 * set that is null applies everywhere.
 */
public record RemovalRule(List<String> ids, Set<Action> actions, String replacement, Set<String> dimensions,
                          Set<String> entities, Set<String> tagMembers) {

    public static RemovalRule of(String id, Action action) {
        return new RemovalRule(List.of(id), Set.of(action), null, null, null, Set.of());
    }

    /** The tag ids of this rule, without their '#'. */
    public List<String> tags() {
        return ids.stream().filter(id -> id.startsWith("#")).map(id -> id.substring(1)).toList();
    }

    public RemovalRule withTagMembers(Set<String> members) {
        return new RemovalRule(ids, actions, replacement, dimensions, entities, Set.copyOf(members));
    }

    /**
     * The exact ids this rule can apply to: its exact ids and the members of its resolved tags. A tag that is not
     * resolved yet adds nothing, so the rule matches no id through it.
     */
    public Set<String> exactIdKeys() {
        Set<String> keys = new HashSet<>(tagMembers);
        for (String id : ids) {
            if (!id.startsWith("#")) keys.add(id);
        }
        return keys;
    }

    /** True when the rule has the action (or REMOVE, where it implies it) and its conditions hold. */
    public boolean applies(Action action, boolean removeImplies, String dimension, String entity) {
        boolean hasAction = actions.contains(action) || (removeImplies && action.impliedByRemove && actions.contains(Action.REMOVE));
        return hasAction
            && (dimensions == null || (dimension != null && dimensions.contains(dimension)))
            && (entities == null || (entity != null && entities.contains(entity)));
    }
}
