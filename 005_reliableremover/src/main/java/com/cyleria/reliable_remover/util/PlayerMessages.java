/*
 * Thin wrappers that send feedback either to a command's source or to a player's action bar
 * overlay.
 */
package com.cyleria.reliable_remover.util;

import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class PlayerMessages {

    /**
     * Passes the supplier and the broadcast flag straight through to the source unchanged.
     */
    public static void sendSuccess(CommandSourceStack source, Supplier<Component> message, boolean broadcastToAdmins) {
        source.sendSuccess(message, broadcastToAdmins);
    }

    /**
     * Shows the text in the overlay above the hotbar rather than in chat.
     */
    public static void actionBar(Player player, Component message) {
        player.sendOverlayMessage(message);
    }
}
