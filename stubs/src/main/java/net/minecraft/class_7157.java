// Stand-in for Minecraft 1.21.1's CommandBuildContext (intermediary class_7157): the registries commands are built with.
package net.minecraft;

public interface class_7157 extends class_7225.class_7874 {
    // Stand-in: the registry access behind the context.
    class_5455 registryAccess();

    // Stand-in factory.
    static class_7157 of(class_5455 access) {
        return () -> access;
    }
}
