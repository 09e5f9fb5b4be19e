package com.cyleria.reliable_remover.client;

import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.class_310;

/**
 * What the server the client is connected to offers, read from the command tree the client received.
 */
public class ServerCommands {
    public static boolean canRemoveItems() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1724.field_3944 == null) return false;
        CommandNode<?> rremover = mc.field_1724.field_3944.method_2886().getChild("rremover");
        return rremover != null && rremover.getChild("remove") != null;
    }
}
