// Stand-in for Minecraft's ResourcePackManager: the enabled packs in order, and the disabled ones.
package net.minecraft;

import java.util.List;

public class class_3283 {
    private List<class_3288> enabled;
    private List<class_3288> disabled;

    public class_3283(List<class_3288> enabled, List<class_3288> disabled) {
        setProfiles(enabled, disabled);
    }

    public List<class_3288> method_14444() {
        return enabled;
    }

    public List<class_3288> getDisabled() {
        return disabled;
    }

    public void setProfiles(List<class_3288> enabled, List<class_3288> disabled) {
        this.enabled = List.copyOf(enabled);
        this.disabled = List.copyOf(disabled);
    }
}
