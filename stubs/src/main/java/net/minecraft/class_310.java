// Stand-in for Minecraft 1.21.1's Minecraft client (intermediary class_310): the client's state and task queue; no window, no rendering.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_312 field_1729 = new class_312();
    public final class_309 field_1774 = new class_309(this);
    public final class_327 field_1772 = new class_327();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public void method_18858(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // Stand-in-only: runs the queued tasks, including those queued while running.
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    // Stand-in-only: joins the server as its player (added to the player list if absent): a connection, a client
    // overworld with the server's registries, a local player with its name and permission level, and a game mode.
    public class_746 connect(MinecraftServer server, class_3222 serverPlayer) {
        if (!server.method_3760().method_14571().contains(serverPlayer)) server.method_3760().add(serverPlayer);
        class_634 connection = new class_634(server, serverPlayer, server.method_30611());
        field_1687 = new class_638(server.method_30611(), class_1937.field_25179);
        field_1724 = new class_746(field_1687, serverPlayer.method_5477().getString(), connection);
        field_1724.permissionLevel = serverPlayer.permissionLevel;
        field_1761 = new class_636(this, connection);
        return field_1724;
    }

    // Attacks the entity under the crosshair; true when there was one.
    public boolean method_1536() {
        if (field_1724 == null || field_1765 == null || field_1765.method_17783() != class_239.class_240.field_1331) return false;
        field_1724.method_7324(((class_3966) field_1765).method_17782());
        return true;
    }
}
