/*
 * Carries the whole rule set to clients as one JSON string. sendToAll builds a payload from
 * RuleManager.toSyncJson and sends it to each player that server.method_3760().method_14571()
 * yields. CODEC writes and reads that single string, and TYPE, under the reliable_remover:rules
 * id, is what the client receiver is registered on.
 */
package com.cyleria.reliable_remover.network;

import com.cyleria.reliable_remover.config.RuleManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * The rules in force, sent by the server to each player who joins and to every player after each change.
 */
public record RulesPayload(String rules) implements class_8710 {
    public static final class_8710.class_9154<RulesPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("reliable_remover", "rules"));
    public static final class_9139<class_9129, RulesPayload> CODEC = class_9139.method_56438(
        (buf, payload) -> buf.method_10814(payload.rules()), buf -> new RulesPayload(buf.method_19772()));

    public static void sendToAll(MinecraftServer server) {
        // The JSON is built once and the same payload object is shared by every send; with no
        // players, nothing is sent.
        RulesPayload payload = new RulesPayload(RuleManager.toSyncJson());
        server.method_3760().method_14571().forEach(player -> ServerPlayNetworking.send(player, payload));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
