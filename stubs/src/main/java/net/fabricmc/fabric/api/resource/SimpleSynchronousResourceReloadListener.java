// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: an id'd listener reloaded in one call (class_4013.method_14491).
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}
