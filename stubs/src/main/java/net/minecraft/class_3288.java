// Stand-in for Minecraft's ResourcePackProfile.
package net.minecraft;

public class class_3288 {
    private final String name;
    private final class_2561 displayName;

    public class_3288(String name, class_2561 displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public class_2561 method_14457() {
        return displayName;
    }

    public String method_14463() {
        return name;
    }
}
