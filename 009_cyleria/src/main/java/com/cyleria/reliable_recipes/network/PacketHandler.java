/*
 * Creates a Forge network channel and registers the serverbound and clientbound delete-recipe
 * packets on it.
 */
package com.cyleria.reliable_recipes.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept a peer only if its version string equals this one, so changing it rejects
     * peers still on the old value.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("reliable_recipes", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Discriminators follow registration order from 0, so both sides must register these
        // packets in the same order.
        int id = 0;
        INSTANCE.registerMessage(id++, DeleteRecipePacket.class, DeleteRecipePacket::encode, DeleteRecipePacket::decode, DeleteRecipePacket::handle);
        INSTANCE.registerMessage(id++, ClientboundDeleteRecipePacket.class, ClientboundDeleteRecipePacket::encode, ClientboundDeleteRecipePacket::decode, ClientboundDeleteRecipePacket::handle);
    }
}
