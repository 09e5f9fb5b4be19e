// Stand-in for Minecraft 1.21.1's EntityArgument (intermediary class_2186): @s, @p or a player name.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType NO_ENTITIES = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.entity"));
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));
    private final boolean playersOnly;

    private class_2186(boolean playersOnly) {
        this.playersOnly = playersOnly;
    }

    // entities
    public static class_2186 method_9306() {
        return new class_2186(false);
    }

    // players
    public static class_2186 method_9308() {
        return new class_2186(true);
    }

    // getEntities
    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_1297> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NO_ENTITIES.create();
        return found;
    }

    // getPlayers
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : context.getArgument(name, Selector.class).find(context.getSource())) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        if (players.isEmpty()) throw NO_PLAYERS.create();
        return players;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead() || reader.peek() != 's' && reader.peek() != 'p') throw NO_ENTITIES.create();
            return new Selector("@" + reader.read(), playersOnly);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw NO_PLAYERS.create();
        return new Selector(name, true);
    }

    // EntitySelector (stand-in shape): resolved against the source when the command runs.
    public record Selector(String text, boolean playersOnly) {
        List<class_1297> find(class_2168 source) {
            List<class_1297> found = new ArrayList<>();
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            if (text.equals("@s")) {
                if (source.method_9228() != null) found.add(source.method_9228());
            } else if (text.equals("@p")) {
                // Minecraft's @p picks the player nearest the source's position; here it is the
                // source's own player, else the first player listed.
                if (source.method_44023() != null) found.add(source.method_44023());
                else if (!players.isEmpty()) found.add(players.get(0));
            } else {
                class_3222 player = source.method_9211().method_3760().method_14566(text);
                if (player != null) found.add(player);
            }
            if (playersOnly) found.removeIf(e -> !(e instanceof class_3222));
            return found;
        }
    }
}
