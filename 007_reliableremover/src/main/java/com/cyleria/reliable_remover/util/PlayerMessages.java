package com.cyleria.reliable_remover.util;

import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Direct call-through helpers for chat and action bar messages.
 */
public class PlayerMessages {

    /**
     * Sends a chat message to the command source. Wrapper around
     * {@link CommandSourceStack#sendSuccess}.
     *
     * @param source         the command source to notify
     * @param componentSupplier supplier for the message component
     * @param allowAutoFormat forwarded to {@link CommandSourceStack#sendSuccess}
     */
    public static void sendSuccess(CommandSourceStack source, Supplier<Component> componentSupplier, boolean allowAutoFormat) {
        // The supplier is passed on uncalled, so the component is built only if sendSuccess
        // invokes it.
        source.sendSuccess(componentSupplier, allowAutoFormat);
    }

    /**
     * Shows a transient message in the player's action bar. Direct call into
     * {@link Player#displayClientMessage} with {@code overlay=true} — the final
     * boolean routes the message to the overlay slot instead of the chat log.
     */
    public static void actionBar(Player player, Component component) {
        // Arguments are forwarded as given; this helper adds no formatting or null handling of its
        // own.
        player.displayClientMessage(component, true);
    }
}
