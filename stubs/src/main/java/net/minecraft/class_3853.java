// Stand-in for Minecraft 1.21.1's VillagerTrades (intermediary class_3853): the two enchanting trade listings.
package net.minecraft;

import java.util.Optional;

public class class_3853 {
    public interface class_1652 {
        class_1914 method_7246(class_1297 trader, class_5819 random);
    }

    // EnchantBookForEmeralds: a book with one random enchantment of the trader's level, for emeralds and a book.
    public static class class_1648 implements class_1652 {
        private final int villagerXp;

        public class_1648(int villagerXp) {
            this.villagerXp = villagerXp;
        }

        @Override
        public class_1914 method_7246(class_1297 trader, class_5819 random) {
            class_6880<class_1887> enchantment = class_109.randomEnchantment(trader.method_37908(), random);
            if (enchantment == null) return null;
            int level = 1 + random.method_43048(enchantment.comp_349().method_8183());
            class_1799 book = class_109.enchant(new class_1799(class_1802.field_8529), enchantment, level);
            // Minecraft's random part is below 5 + 10 * level and is doubled for treasure
            // enchantments; here it is below 10 and never doubled.
            int cost = Math.min(64, 2 + 3 * level + random.method_43048(10));
            return new class_1914(new class_9306(class_1802.field_8687, cost), Optional.of(new class_9306(class_1802.field_8529)), book, 12, villagerXp, 0.2F);
        }
    }

    // EnchantedItemForEmeralds: the item with one random enchantment, for emeralds.
    public static class class_4163 implements class_1652 {
        private final class_1792 item;
        private final int baseEmeraldCost;
        private final int maxUses;
        private final int villagerXp;

        public class_4163(class_1792 item, int baseEmeraldCost, int maxUses, int villagerXp) {
            this.item = item;
            this.baseEmeraldCost = baseEmeraldCost;
            this.maxUses = maxUses;
            this.villagerXp = villagerXp;
        }

        @Override
        public class_1914 method_7246(class_1297 trader, class_5819 random) {
            class_1799 stack = new class_1799(item);
            class_6880<class_1887> enchantment = class_109.randomEnchantment(trader.method_37908(), random);
            int level = 0;
            if (enchantment != null) {
                level = 1 + random.method_43048(enchantment.comp_349().method_8183());
                stack = class_109.enchant(stack, enchantment, level);
            }
            // Minecraft adds a table enchanting level of 5 to 19, not one enchantment's level.
            int cost = Math.min(64, baseEmeraldCost + level);
            return new class_1914(new class_9306(class_1802.field_8687, cost), Optional.empty(), stack, maxUses, villagerXp, 0.05F);
        }
    }
}
