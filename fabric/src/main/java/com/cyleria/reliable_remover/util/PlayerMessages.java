/*
 * Static helpers that forward a message either to a command source or to a player.
 */
package com.cyleria.reliable_remover.util;

import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class PlayerMessages {
    public static void sendSuccess(class_2168 source, Supplier<class_2561> message, boolean broadcastToAdmins) {
        // The Supplier is handed on unevaluated, so building the text is left to method_9226.
        source.method_9226(message, broadcastToAdmins);
    }

    public static void actionBar(class_1657 player, class_2561 message) {
        // The second argument is fixed to true, so callers cannot choose that flag.
        player.method_7353(message, true);
    }
}
