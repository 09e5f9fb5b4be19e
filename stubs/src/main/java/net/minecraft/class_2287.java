// Stand-in for Minecraft 1.21.1's ItemArgument (intermediary class_2287): an item id in a command.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class class_2287 implements ArgumentType<class_2290> {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_ITEM = new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.item.id.invalid", id));

    // item
    public static class_2287 method_9776(class_7157 context) {
        return new class_2287();
    }

    // getItem
    public static class_2290 method_9777(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2290.class);
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Reads just an id, unlike the real argument, which also accepts item components in
        // brackets after the id.
        class_2960 id = class_2960.method_12835(reader);
        if (!class_7923.field_41178.method_10250(id)) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_ITEM.create(id);
        }
        return new class_2290(class_7923.field_41178.method_47983(class_7923.field_41178.method_10223(id)));
    }
}
