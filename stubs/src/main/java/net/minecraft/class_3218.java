// Stand-in for Minecraft 1.21.1's ServerLevel (intermediary class_3218): a level of the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        super(dimension, server.method_30611(), false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
