// Stand-in for Minecraft 1.21.1's ServerPlayer (intermediary class_3222): a player on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 level, String name) {
        super(level, name);
        this.server = server;
    }

    // getServer
    public MinecraftServer method_5682() {
        return server;
    }

    // serverLevel
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}
