// Stand-in-only: plays JEI's part of handing a runtime to the plugins on the "jei_mod_plugin" entry point.
package mezz.jei.library.runtime;

import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.runtime.IJeiRuntime;
import net.fabricmc.loader.api.FabricLoader;

public final class JeiStarter {
    private static List<IModPlugin> plugins = List.of();
    private static IJeiRuntime current;

    private JeiStarter() {
    }

    /** Stops a running runtime first, then calls onRuntimeAvailable on every plugin. */
    public static void start(IJeiRuntime runtime) {
        stop();
        current = runtime;
        plugins = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class);
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
    }

    /** Calls onRuntimeUnavailable on every plugin when a runtime is running. */
    public static void stop() {
        if (current == null) return;
        current = null;
        for (IModPlugin plugin : plugins) plugin.onRuntimeUnavailable();
    }

    public static IJeiRuntime current() {
        return current;
    }
}
