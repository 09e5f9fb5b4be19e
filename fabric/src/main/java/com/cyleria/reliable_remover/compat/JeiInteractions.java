/*
 * Handles a delete key press over a JEI ingredient by asking the server to remove that item. It
 * reads the hovered item from the ingredient list, or from the bookmarks if the list has nothing
 * under the mouse, and works through a set of guard checks. Checks that return false leave the key
 * unhandled. Failing the permission or server check shows an action-bar message and still consumes
 * the key. On success it sends the remove command, hides the item in JEI through
 * ReliableRemoverJeiPlugin.hideItem, and shows a toast and chat message with an undo button if
 * those are enabled.
 */
package com.cyleria.reliable_remover.compat;

import com.cyleria.reliable_recipes.client.SharedToastOverlay;
import com.cyleria.reliable_remover.client.ServerCommands;
import com.cyleria.reliable_remover.config.ModConfig;
import com.cyleria.reliable_remover.config.RuleManager;
import com.cyleria.reliable_remover.util.PlayerMessages;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_7923;

public class JeiInteractions {
    /**
     * Deletes the ingredient under the mouse cursor in JEI. Prioritizes the main ingredient list and then bookmarks.
     *
     * @return true if the key press was handled, including when the deletion was refused.
     */
    public static boolean tryDeleteHovered() {
        if (!ModConfig.get().enableJeiRemoval) return false;

        IJeiRuntime runtime = ReliableRemoverJeiPlugin.getRuntime();
        if (runtime == null) return false;
        // Returns false while the JEI search field has keyboard focus, so Delete keeps working as
        // a text key.
        if (runtime.getIngredientListOverlay().hasKeyboardFocus()) return false; // Don't delete while typing

        // The mouse is grabbed while no screen is open.
        if (class_310.method_1551().field_1729.method_1613()) return false;

        // The ingredient list takes priority. Non-item ingredients such as fluids end up as
        // field_8037 and are rejected just below.
        class_1799 stack = runtime.getIngredientListOverlay().getIngredientUnderMouse()
            .or(() -> runtime.getBookmarkOverlay().getIngredientUnderMouse())
            .flatMap(ingredient -> ingredient.getIngredient(VanillaTypes.ITEM_STACK))
            .orElse(class_1799.field_8037);

        if (stack.method_7960()) return false;

        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        // Returns false when the item's id is already on the blacklist, so no duplicate remove
        // command is sent.
        if (RuleManager.getBlacklistedItems().contains(id)) return false;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return false;

        // If the method_5687(2) check fails, the player sees the permission_denied message and the
        // press still counts as handled.
        if (!mc.field_1724.method_5687(2)) {
            PlayerMessages.actionBar(mc.field_1724, class_2561.method_43471("toast.reliable_remover.permission_denied"));
            return true;
        }
        if (!ServerCommands.canRemoveItems()) {
            PlayerMessages.actionBar(mc.field_1724, class_2561.method_43471("toast.reliable_remover.server_missing"));
            return true;
        }

        // The command text has no leading slash, unlike the undo command built below.
        mc.field_1724.field_3944.method_45730("rremover remove " + id);

        // Hide the item from JEI right away for immediate feedback.
        ReliableRemoverJeiPlugin.hideItem(stack);

        if (ModConfig.get().showJeiToast) {
            SharedToastOverlay.show(class_2561.method_43470("Item Deleted"), class_2561.method_43470(id), stack);
        }

        if (ModConfig.get().showJeiChatMessages) {
            // Add undo button to chat
            String undoCommand = "/rremover undo " + id;
            class_2561 undoHover = class_2561.method_43470("Click to restore item");
            class_2561 undoButton = class_2561.method_43471("toast.reliable_remover.undo")
                .method_27696(class_2583.field_24360.method_10977(class_124.field_1065)
                    .method_10958(new class_2558(class_2558.class_2559.field_11750, undoCommand))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, undoHover)));

            mc.field_1724.method_43496(class_2561.method_43469("toast.reliable_remover.deleted", id).method_27693(" ").method_10852(undoButton));
        }

        return true;
    }
}
