/*
 * Sends a component to a player as an overlay (action bar) message rather than a chat line.
 */
package com.cyleria.reliable_remover.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class PlayerMessages {
    public static void actionBar(Player player, Component message) {
        player.sendOverlayMessage(message);
    }
}
