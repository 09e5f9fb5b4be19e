// Stand-in for Minecraft 1.21.1's BlockBehaviour (intermediary class_4970), with its BlockStateBase.
package net.minecraft;

public abstract class class_4970 {
    // BlockBehaviour.BlockStateBase
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        // asState
        public abstract class_2680 method_26233();

        // useItemOn: the stand-in blocks do nothing with an item, so the plain use follows.
        public class_9062 method_55780(class_1799 stack, class_1937 level, class_1657 player, class_1268 hand, class_3965 hitResult) {
            return class_9062.field_47731;
        }

        // useWithoutItem: blocks that open a screen (chest, crafting table) succeed, the others pass.
        public class_1269 method_55781(class_1937 level, class_1657 player, class_3965 hitResult) {
            return block.usable ? class_1269.field_5812 : class_1269.field_5811;
        }
    }
}
