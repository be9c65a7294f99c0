// Stand-in for Minecraft's ResourcePackOrganizer: the pack screen's working copy of the selection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5369 {
    private final class_3283 manager;
    private final List<class_3288> enabledPacks;
    private final List<class_3288> disabledPacks;

    public class_5369(class_3283 manager) {
        this.manager = manager;
        // Keeps the manager's order, unlike Minecraft, whose organizer holds the enabled list
        // reversed.
        this.enabledPacks = new ArrayList<>(manager.method_14444());
        this.disabledPacks = new ArrayList<>(manager.getDisabled());
    }

    public List<class_3288> getEnabled() {
        return List.copyOf(enabledPacks);
    }

    public List<class_3288> getDisabled() {
        return List.copyOf(disabledPacks);
    }

    public void apply() {
        manager.setProfiles(enabledPacks, disabledPacks);
    }
}
