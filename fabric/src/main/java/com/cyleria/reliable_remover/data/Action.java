package com.cyleria.reliable_remover.data;

/**
 * What a rule does. REMOVE takes the id out of the game; on an item it implies every other item check except
 * the info one.
 */
public enum Action {
    REMOVE(false),
    HIDE_RECIPE_VIEWER(true),
    HIDE_CREATIVE(true),
    HIDE_INFO(false),
    REMOVE_DROPS(true),
    REMOVE_LOOT(true),
    REMOVE_EQUIPMENT(true),
    BLOCK_INVENTORY(true),
    BLOCK_TRADE(true),
    BLOCK_INTERACTION(true),
    BLOCK_PLACEMENT(true),
    BLOCK_ATTACK(true),
    BLOCK_HAND_SWING(true);

    /** Whether a REMOVE rule on the same id counts as this action too. */
    public final boolean impliedByRemove;

    Action(boolean impliedByRemove) {
        this.impliedByRemove = impliedByRemove;
    }
}
