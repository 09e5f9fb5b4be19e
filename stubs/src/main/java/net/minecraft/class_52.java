// Stand-in for Minecraft 1.21.1's LootTable (intermediary class_52): one pool of stacks rolled a fixed number of times.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.BiFunction;

public class class_52 {
    private final int rolls;
    private final List<class_1799> entries;
    private final List<BiFunction<class_1799, class_47, class_1799>> functions;

    // Stand-in-only constructor: each roll picks one entry and runs the functions on a copy of it.
    public class_52(int rolls, List<class_1799> entries, List<BiFunction<class_1799, class_47, class_1799>> functions) {
        this.rolls = rolls;
        this.entries = entries;
        this.functions = functions;
    }

    protected ObjectArrayList<class_1799> method_319(class_47 context) {
        ObjectArrayList<class_1799> items = new ObjectArrayList<>();
        if (entries.isEmpty()) return items;
        for (int i = 0; i < rolls; i++) {
            class_1799 stack = entries.get(context.method_294().method_43048(entries.size())).method_7972();
            for (BiFunction<class_1799, class_47, class_1799> function : functions) stack = function.apply(stack, context);
            if (!stack.method_7960()) items.add(stack);
        }
        return items;
    }

    // Puts the rolled stacks into the container's empty slots, in order.
    public void method_329(class_1263 container, class_8567 params, long seed) {
        ObjectArrayList<class_1799> items = method_319(new class_47(params, class_5819.method_43049(seed)));
        int slot = 0;
        for (class_1799 stack : items) {
            while (slot < container.method_5439() && !container.method_5438(slot).method_7960()) slot++;
            if (slot >= container.method_5439()) return;
            container.method_5447(slot++, stack);
        }
    }
}
