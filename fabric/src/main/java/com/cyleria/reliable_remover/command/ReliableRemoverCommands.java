/*
 * Registers the /rremover command tree and carries out its two subcommands. Each takes an item id,
 * changes the blacklist through RuleManager, which saves the rules file and puts the change in
 * force, then sends the rules to every player through RulesPayload and reports success. A refusal
 * (unknown item, already listed, not listed) is thrown as a CommandSyntaxException carrying a
 * translated message, so the command fails and nothing is sent.
 */
package com.cyleria.reliable_remover.command;

import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.network.RulesPayload;
import com.cyleria.reliable_remover.util.PlayerMessages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.class_2168;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * /rremover remove &lt;item&gt; puts an item on the blacklist and /rremover undo &lt;item&gt; takes it off again.
 * Operators only (permission level 2).
 */
public class ReliableRemoverCommands {
    private static final DynamicCommandExceptionType UNKNOWN_ITEM = new DynamicCommandExceptionType(
        id -> class_2561.method_43469("commands.reliable_remover.unknown_item", id));
    private static final DynamicCommandExceptionType ALREADY_REMOVED = new DynamicCommandExceptionType(
        id -> class_2561.method_43469("commands.reliable_remover.remove.already", id));
    private static final DynamicCommandExceptionType NOT_REMOVED = new DynamicCommandExceptionType(
        id -> class_2561.method_43469("commands.reliable_remover.undo.not_removed", id));

    /**
     * The permission check sits on the root literal, so it covers both subcommands; a source below
     * level 2 cannot run either one.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("rremover")
            .requires(source -> source.method_9259(2))
            .then(LiteralArgumentBuilder.<class_2168>literal("remove")
                .then(RequiredArgumentBuilder.<class_2168, class_2960>argument("item", class_2232.method_9441())
                    .executes(context -> remove(context.getSource(), class_2232.method_9443(context, "item")))))
            .then(LiteralArgumentBuilder.<class_2168>literal("undo")
                .then(RequiredArgumentBuilder.<class_2168, class_2960>argument("item", class_2232.method_9441())
                    .executes(context -> undo(context.getSource(), class_2232.method_9443(context, "item"))))));
    }

    private static int remove(class_2168 source, class_2960 id) throws CommandSyntaxException {
        String item = id.toString();
        // Air is the item registry's default, not an item that can be removed.
        if (!class_7923.field_41178.method_10250(id) || item.equals("minecraft:air")) throw UNKNOWN_ITEM.create(item);
        // The blacklist is a set of id strings, so a second remove of the same id returns false
        // here and fails before anything is saved or sent.
        if (!RuleManager.addToBlacklist(item)) throw ALREADY_REMOVED.create(item);
        // Sending only after a real change means a refused command never triggers a sync.
        RulesPayload.sendToAll(source.method_9211());
        PlayerMessages.sendSuccess(source, () -> class_2561.method_43469("commands.reliable_remover.remove.success", item), true);
        return 1;
    }

    private static int undo(class_2168 source, class_2960 id) throws CommandSyntaxException {
        String item = id.toString();
        // Unlike remove, undo does not check the registry, so an id that is listed but no longer a
        // known item can still be taken off.
        if (!RuleManager.removeFromBlacklist(item)) throw NOT_REMOVED.create(item);
        RulesPayload.sendToAll(source.method_9211());
        PlayerMessages.sendSuccess(source, () -> class_2561.method_43469("commands.reliable_remover.undo.success", item), true);
        return 1;
    }
}
