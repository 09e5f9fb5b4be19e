/*
 * Handles a delete action on the JEI ingredient under the mouse. After a chain of gates it sends a
 * removal command for that item's id and hides the item's stacks in JEI right away. Depending on
 * config, it then reports the deletion with a toast and a chat line that carries a clickable undo.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_recipes.client.SharedToastOverlay;
import com.cyleria.reliable_remover.client.ServerCommands;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;
import com.cyleria.reliable_remover.util.legacy.BuiltInRegistries;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;

public class JeiInteractions {

    /**
     * False means nothing was done. True means the request was handled, including the refusals
     * that only show an action-bar message.
     */
    public static boolean tryDeleteHovered() {
        if (!ModConfig.get().enableJeiRemoval) return false;
        IJeiRuntime runtime = ReliableRemoverJeiPlugin.getRuntime();
        // Returns false when there is no runtime yet or while JEI's ingredient list overlay holds
        // keyboard focus.
        if (runtime == null || runtime.getIngredientListOverlay().hasKeyboardFocus()) return false;
        if (Minecraft.m_91087_().f_91067_.m_91600_()) return false;

        // The ingredient list under the mouse takes priority, and the bookmark overlay is tried
        // only when the list has nothing. Non-item ingredients fall back to the empty stack, which
        // ends in false below.
        ItemStack hovered = runtime.getIngredientListOverlay().getIngredientUnderMouse()
                .or(() -> runtime.getBookmarkOverlay().getIngredientUnderMouse())
                .flatMap(typed -> typed.getIngredient(VanillaTypes.ITEM_STACK))
                .orElse(ItemStack.f_41583_);

        if (hovered.m_41619_()) return false;

        var itemId = BuiltInRegistries.ITEM.m_7981_(hovered.m_41720_()).toString();
        // An item that is already blacklisted returns false, without any message.
        if (RuleManager.getBlacklistedItems().contains(itemId)) return false;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;

        // Permission is checked before server support, so a player failing m_20310_(2) sees the
        // permission message even on a server that lacks the command.
        if (!mc.f_91074_.m_20310_(2)) {
            PlayerMessages.actionBar(mc.f_91074_, Component.m_237115_("toast.reliable_remover.permission_denied"));
            return true;
        }

        if (!ServerCommands.canRemoveItems()) {
            PlayerMessages.actionBar(mc.f_91074_, Component.m_237115_("toast.reliable_remover.server_missing"));
            return true;
        }

        // The command carries only the registry id. hideItem likewise hides every JEI stack of
        // that item, not just the hovered variant, at once rather than after the server responds.
        mc.f_91074_.m_234148_("rremover remove " + itemId, null);
        ReliableRemoverJeiPlugin.hideItem(hovered);

        if (ModConfig.get().showJeiToast) {
            SharedToastOverlay.show(Component.m_237113_("Item Deleted"), Component.m_237113_(itemId), hovered);
        }

        if (ModConfig.get().showJeiChatMessages) {
            // The undo link runs the matching "/rremover undo <id>" command when clicked,
            // mirroring the remove command sent above.
            String command = "/rremover undo " + itemId;
            Component hoverText = Component.m_237113_("Click to restore item");
            Component clickableUndo = Component.m_237115_("toast.reliable_remover.undo").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)
                    .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, hoverText)));
            mc.f_91074_.m_213846_(Component.m_237110_("toast.reliable_remover.deleted", itemId).m_130946_(" ").m_7220_(clickableUndo));
        }

        return true;
    }
}
