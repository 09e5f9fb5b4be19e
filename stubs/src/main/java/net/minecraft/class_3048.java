// Stand-in for Minecraft 1.21.1's EnchantCommand (intermediary class_3048): /enchant <targets> <enchantment> [level].
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;

public class class_3048 {
    private static final SimpleCommandExceptionType ERROR_NOTHING_HAPPENED = new SimpleCommandExceptionType(class_2561.method_43471("commands.enchant.failed"));

    // Stand-in name for register.
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 context) {
        dispatcher.register(class_2170.method_9247("enchant").requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("targets", class_2186.method_9306())
                .then(class_2170.method_9244("enchantment", class_7733.resource(context, class_7924.field_41265))
                    .executes(c -> method_13241(c.getSource(), class_2186.method_9317(c, "targets"), class_7733.getResource(c, "enchantment"), 1))
                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(0))
                        .executes(c -> method_13241(c.getSource(), class_2186.method_9317(c, "targets"), class_7733.getResource(c, "enchantment"), IntegerArgumentType.getInteger(c, "level")))))));
    }

    // enchant: the main-hand item of each living target gets the enchantment.
    private static int method_13241(class_2168 source, Collection<? extends class_1297> targets, class_6880<class_1887> enchantment, int level) throws CommandSyntaxException {
        // Unlike Minecraft's command, this does not check that the level is within the
        // enchantment's maximum, that the item can take the enchantment, or that it fits the
        // item's existing enchantments.
        int count = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living && !living.method_6047().method_7960()) {
                living.method_6047().method_7978(enchantment, level);
                count++;
            } else if (targets.size() == 1) {
                source.method_9213(target instanceof class_1309 ? class_2561.method_43469("commands.enchant.failed.itemless", target.method_5477())
                    : class_2561.method_43469("commands.enchant.failed.entity", target.method_5477()));
            }
        }
        if (count == 0) throw ERROR_NOTHING_HAPPENED.create();
        if (targets.size() == 1) {
            source.method_9226(() -> class_2561.method_43469("commands.enchant.success.single", class_1887.method_8179(enchantment, level), targets.iterator().next().method_5476()), true);
        } else {
            source.method_9226(() -> class_2561.method_43469("commands.enchant.success.multiple", class_1887.method_8179(enchantment, level), targets.size()), true);
        }
        return count;
    }
}
