// Stand-in for Minecraft's MinecraftClient: holds the packs, runs resource reloads and opens screens.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static class_310 instance;

    private final class_3283 resourcePackManager;

    public class_310(class_3283 resourcePackManager) {
        this.resourcePackManager = resourcePackManager;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_3283 method_1520() {
        return resourcePackManager;
    }

    /**
     * Runs the listeners at once and returns nothing, unlike Minecraft, whose reload is
     * asynchronous and returns a future.
     */
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14188).reload(new class_3300() {
        });
    }

    public void openScreen(class_437 screen, int scaledWidth, int scaledHeight) {
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, scaledWidth, scaledHeight);
    }
}
