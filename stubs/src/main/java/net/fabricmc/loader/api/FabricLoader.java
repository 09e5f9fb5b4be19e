// Stand-in for Fabric Loader's FabricLoader: the loaded mods, their entry points, the side and the config folder.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);

    EnvType getEnvironmentType();

    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);

    Collection<ModContainer> getAllMods();
}
