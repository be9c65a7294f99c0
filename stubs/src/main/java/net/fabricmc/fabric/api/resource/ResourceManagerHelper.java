// Stand-in for Fabric API's ResourceManagerHelper: the client's reload listeners, the only type here.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final ResourceManagerHelper CLIENT = new ResourceManagerHelper();

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    /**
     * Ignores the type, unlike Fabric API, which keeps one helper per resource type.
     */
    public static ResourceManagerHelper get(class_3264 type) {
        return CLIENT;
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        listeners.add(listener);
    }

    public void reload(class_3300 manager) {
        for (SimpleSynchronousResourceReloadListener listener : listeners) {
            listener.method_14491(manager);
        }
    }
}
