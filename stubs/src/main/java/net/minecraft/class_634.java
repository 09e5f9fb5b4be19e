// Stand-in for Minecraft 1.21.1's ClientPacketListener (intermediary class_634): a direct line to an in-process server.
package net.minecraft;

import com.mojang.brigadier.tree.RootCommandNode;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;
    private final class_3222 serverPlayer;
    private final class_5455.class_6890 field_25063;

    public class_634(MinecraftServer server, class_3222 serverPlayer, class_5455.class_6890 registryAccess) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        this.field_25063 = registryAccess;
    }

    // sendCommand: runs the command (no leading slash) on the server as the server player.
    public void method_45730(String command) {
        server.method_3734().method_44252(serverPlayer.method_5671(), command);
    }

    // getCommands: the server's command tree.
    public RootCommandNode<?> method_2886() {
        return server.method_3734().method_9235().getRoot();
    }

    // handleUpdateTags: binds the packet's tags into the client's registries.
    public void method_11126(class_2790 packet) {
        packet.bindTo(field_25063);
    }
}
