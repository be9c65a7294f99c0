// Stand-in for Minecraft's Element: a part of a screen that takes input.
package net.minecraft;

public interface class_364 {
    boolean method_25402(double mouseX, double mouseY, int button);
}
