// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its S2C codec and hands the bytes to the stand-in client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** The stand-in game has one client: every player's payload goes to it, decoded on its task loop. */
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<? super class_9129, ? extends class_8710> codec = PayloadTypeRegistry.playS2C().get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for play S2C");
        class_9129 buffer = new class_9129();
        ((class_9139<class_9129, class_8710>) codec).method_56425(buffer, payload);
        byte[] bytes = buffer.toByteArray();
        class_310.method_1551().execute(() -> ClientPlayNetworking.receive(id, bytes));
    }
}
