package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_recipes.client.SharedToastOverlay;
import com.cyleria.reliable_remover.client.ServerCommands;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;

public class JeiInteractions {
    /**
     * Deletes the ingredient under the mouse cursor in JEI. Prioritizes the main ingredient list and then bookmarks.
     *
     * @return true if the key press was handled, including when the deletion was refused.
     */
    public static boolean tryDeleteHovered() {
        // Returning false leaves the key press unhandled so other handlers can still use it.
        if (!ModConfig.get().enableJeiRemoval) return false;

        IJeiRuntime runtime = ReliableRemoverJeiPlugin.getRuntime();
        if (runtime == null) return false;
        if (runtime.getIngredientListOverlay().hasKeyboardFocus()) return false; // Don't delete while typing

        // The mouse is grabbed while no screen is open.
        if (Minecraft.getInstance().mouseHandler.isMouseGrabbed()) return false;

        ItemStack stack = runtime.getIngredientListOverlay().getIngredientUnderMouse()
            .or(() -> runtime.getBookmarkOverlay().getIngredientUnderMouse())
            .flatMap(ingredient -> ingredient.getIngredient(VanillaTypes.ITEM_STACK))
            .orElse(ItemStack.EMPTY);

        if (stack.isEmpty()) return false;

        // Only the item's registry id is sent, so every variant of this item is removed, not just
        // this stack.
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // An item that is already blacklisted is passed through rather than sent to the server a
        // second time.
        if (RuleManager.getBlacklistedItems().contains(id)) return false;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return false;

        // Permission level 2 is required; refusals return true so the key press is consumed and
        // only a message is shown.
        boolean hasPermission = mc.player.hasPermissions(2);
        if (!hasPermission) {
            PlayerMessages.actionBar(mc.player, Component.translatable("toast.reliable_remover.permission_denied"));
            return true;
        }
        if (!ServerCommands.canRemoveItems()) {
            PlayerMessages.actionBar(mc.player, Component.translatable("toast.reliable_remover.server_missing"));
            return true;
        }

        // sendCommand takes the command without the leading slash; the clickable undo command
        // below carries one.
        mc.player.connection.sendCommand("rremover remove " + id);

        // Hide the item from JEI right away for immediate feedback.
        ReliableRemoverJeiPlugin.hideItem(stack);

        if (ModConfig.get().showJeiToast) {
            SharedToastOverlay.show(Component.literal("Item Deleted"), Component.literal(id), stack);
        }

        if (ModConfig.get().showJeiChatMessages) {
            // Add undo button to chat
            String undoCommand = "/rremover undo " + id;
            Component undoHover = Component.literal("Click to restore item");
            Component undoButton = Component.translatable("toast.reliable_remover.undo")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)
                    .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, undoCommand))
                    .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, undoHover)));

            mc.player.sendSystemMessage(Component.translatable("toast.reliable_remover.deleted", id).append(" ").append(undoButton));
        }

        return true;
    }
}
