// Stand-in for Minecraft's PackScreen: shows the organizer's two lists and applies them on close.
package net.minecraft;

import java.util.List;

public class class_5375 extends class_437 {
    private final class_5369 organizer;
    private List<class_3288> shownEnabled;
    private List<class_3288> shownDisabled;

    public class_5375(class_3283 manager) {
        this.organizer = new class_5369(manager);
        refresh();
    }

    private void refresh() {
        shownEnabled = organizer.getEnabled();
        shownDisabled = organizer.getDisabled();
    }

    @Override
    public void close() {
        organizer.apply();
        class_310.method_1551().reloadResources();
    }
}
