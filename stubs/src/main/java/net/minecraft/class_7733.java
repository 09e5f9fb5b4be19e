// Stand-in for Minecraft 1.21.1's ResourceArgument (intermediary class_7733): a registry entry named in a command
// (method names are stand-in names).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class class_7733<T> implements ArgumentType<class_6880<T>> {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN = new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.resource.not_found", id));
    private final class_2378<T> registry;

    private class_7733(class_2378<T> registry) {
        this.registry = registry;
    }

    public static <T> class_7733<T> resource(class_7157 context, class_5321<? extends class_2378<T>> key) {
        return new class_7733<>(context.registryAccess().method_30530(key));
    }

    @SuppressWarnings("unchecked")
    public static <T> class_6880<T> getResource(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_6880.class);
    }

    @Override
    public class_6880<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2960 id = class_2960.method_12835(reader);
        if (!registry.method_10250(id)) {
            reader.setCursor(start);
            // This error names only the id and keeps no reader context; Minecraft's names the id
            // and the registry, and marks the input.
            throw ERROR_UNKNOWN.create(id);
        }
        return registry.method_47983(registry.method_10223(id));
    }
}
