// Stand-in for Minecraft 1.21.1's CommandSourceStack (intermediary class_2168): who runs a command, where, with which
// permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player"));
    // Stand-in: what a source without a player is told (the start prints it).
    public final List<class_2561> output = new ArrayList<>();
    private final MinecraftServer server;
    private final class_1937 level;
    private final class_1297 entity;
    private final int permissionLevel;

    // Stand-in constructor.
    public class_2168(MinecraftServer server, class_1937 level, class_1297 entity, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    // sendSuccess
    public void method_9226(Supplier<class_2561> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here, whereas Minecraft also relays the message to
        // operators when it is true.
        send(message.get());
    }

    // sendFailure
    public void method_9213(class_2561 message) {
        // Sent unstyled, whereas Minecraft shows a failure in red.
        send(message);
    }

    private void send(class_2561 message) {
        if (entity instanceof class_1657 player) player.method_43496(message);
        else output.add(message);
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    // getEntity
    public class_1297 method_9228() {
        return entity;
    }

    public class_3218 method_9225() {
        return (class_3218) level;
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
