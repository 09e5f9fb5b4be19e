// Stand-in for Minecraft 1.21.1's Recipe (intermediary class_1860): only the result item.
package net.minecraft;

public interface class_1860<I extends class_9695> {
    class_1799 method_8110(class_7225.class_7874 registries);

    // Stand-in-only: a recipe that just has a result.
    record Simple(class_1799 result) implements class_1860<class_9695> {
        @Override
        public class_1799 method_8110(class_7225.class_7874 registries) {
            return result.method_7972();
        }
    }
}
