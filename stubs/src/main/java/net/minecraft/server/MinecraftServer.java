// Stand-in for Minecraft 1.21.1's MinecraftServer: registries, an overworld, the commands and the player list.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

/**
 * Unlike Minecraft's abstract MinecraftServer, this stub needs no constructor arguments, and
 * stopping only empties the player list rather than saving worlds.
 */
public class MinecraftServer {
    private final class_5455.class_6890 registryAccess = class_5455.class_6890.vanilla();
    private final class_3218 overworld;
    private final class_2170 commands;
    private final class_3324 playerList = new class_3324(this);

    public MinecraftServer() {
        overworld = new class_3218(this, class_1937.field_25179);
        commands = new class_2170(class_2170.class_5364.ALL, class_7157.of(registryAccess));
    }

    public class_5455.class_6890 method_30611() {
        return registryAccess;
    }

    public class_2170 method_3734() {
        return commands;
    }

    public class_3324 method_3760() {
        return playerList;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    // createCommandSourceStack: the server console, with every permission.
    public class_2168 method_3739() {
        return new class_2168(this, overworld, null, 4);
    }

    // stopServer: the players leave.
    public void method_3782() {
        playerList.method_14571().clear();
    }
}
