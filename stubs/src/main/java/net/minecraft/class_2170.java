// Stand-in for Minecraft 1.21.1's Commands (intermediary class_2170): the command dispatcher with vanilla give and enchant.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 selection, class_7157 context) {
        class_3068.method_13403(dispatcher, context);
        class_3048.register(dispatcher, context);
    }

    // literal
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    // argument
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    // performPrefixedCommand: runs the command; a syntax error goes back to the source as a failure.
    public int method_44252(class_2168 source, String command) {
        if (command.startsWith("/")) command = command.substring(1);
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(e.getRawMessage() instanceof class_2561 message ? message : class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    // Commands.CommandSelection (stand-in constant names)
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
