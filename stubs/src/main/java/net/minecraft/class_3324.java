// Stand-in for Minecraft 1.21.1's PlayerList (intermediary class_3324): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
    }

    // Stand-in: a player joins.
    public void add(class_3222 player) {
        players.add(player);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    // getPlayerByName
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5477().getString().equals(name)) return player;
        }
        return null;
    }
}
