// Stand-in for Minecraft 1.21.1's ResourceLocationArgument (intermediary class_2232): an id in a command.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2232 implements ArgumentType<class_2960> {
    // id
    public static class_2232 method_9441() {
        return new class_2232();
    }

    // getId
    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return class_2960.method_12835(reader);
    }
}
