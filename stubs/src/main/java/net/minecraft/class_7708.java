// Stand-in for Minecraft 1.21.1's ItemStackLinkedSet (intermediary class_7708): a linked set of stacks by item and components.
package net.minecraft;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenCustomHashSet;

import java.util.Set;

public class class_7708 {
    private static final Hash.Strategy<class_1799> TYPE_AND_COMPONENTS = new Hash.Strategy<>() {
        @Override
        public int hashCode(class_1799 stack) {
            return stack == null ? 0 : 31 * stack.method_7909().hashCode() + stack.method_57353().hashCode();
        }

        @Override
        public boolean equals(class_1799 a, class_1799 b) {
            return a == b || a != null && b != null && class_1799.method_31577(a, b);
        }
    };

    public static Set<class_1799> method_47572() {
        return new ObjectLinkedOpenCustomHashSet<>(TYPE_AND_COMPONENTS);
    }
}
