// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of one pack type.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        for (IdentifiableResourceReloadListener other : listeners) {
            if (other.getFabricId().equals(listener.getFabricId())) {
                // A repeated id throws here, while Fabric API only logs a warning and ignores the
                // second listener.
                throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
            }
        }
        listeners.add(listener);
    }

    /** Runs every registered listener in order, as a resource reload does (stand-in only; listeners are class_4013). */
    public void reload(class_3300 resourceManager) {
        for (IdentifiableResourceReloadListener listener : listeners) {
            if (!(listener instanceof class_4013 synchronous)) {
                throw new IllegalStateException("The stand-in reloads class_4013 listeners only: " + listener.getFabricId());
            }
            synchronous.method_14491(resourceManager);
        }
    }
}
