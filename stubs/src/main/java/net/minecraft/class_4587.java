// Stand-in for Minecraft's MatrixStack; there is no renderer.
package net.minecraft;

public class class_4587 {
}
