// Stand-in for Minecraft 1.21.1's GiveCommand (intermediary class_3068): /give <targets> <item> [count].
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;

public class class_3068 {
    // register
    public static void method_13403(CommandDispatcher<class_2168> dispatcher, class_7157 context) {
        dispatcher.register(class_2170.method_9247("give").requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("targets", class_2186.method_9308())
                .then(class_2170.method_9244("item", class_2287.method_9776(context))
                    .executes(c -> method_13401(c.getSource(), class_2287.method_9777(c, "item"), class_2186.method_9312(c, "targets"), 1))
                    .then(class_2170.method_9244("count", IntegerArgumentType.integer(1))
                        .executes(c -> method_13401(c.getSource(), class_2287.method_9777(c, "item"), class_2186.method_9312(c, "targets"), IntegerArgumentType.getInteger(c, "count")))))));
    }

    // giveItem: each target gets the stack; the source is told.
    private static int method_13401(class_2168 source, class_2290 input, Collection<class_3222> targets, int count) throws CommandSyntaxException {
        class_1799 shown = input.method_9781(count, false);
        // Each target gets one stack of the whole count. Minecraft refuses counts over 100 full
        // stacks, splits the count into stack-size pieces and drops what does not fit.
        for (class_3222 target : targets) target.giveItem(input.method_9781(count, false));
        if (targets.size() == 1) {
            source.method_9226(() -> class_2561.method_43469("commands.give.success.single", count, shown.method_7954(), targets.iterator().next().method_5476()), true);
        } else {
            source.method_9226(() -> class_2561.method_43469("commands.give.success.multiple", count, shown.method_7954(), targets.size()), true);
        }
        return targets.size();
    }
}
