// Stand-in for Minecraft 1.21.1's EnchantedBookItem (intermediary class_1772).
package net.minecraft;

import java.util.Set;

public class class_1772 extends class_1792 {
    // The stack's stored enchantments.
    public static Set<class_6880<class_1887>> method_7806(class_1799 stack) {
        return stack.method_58695(class_9334.field_49643, class_9304.field_49385).method_57534();
    }
}
