// Stand-in for Minecraft's ButtonWidget; there is no renderer, so a drawn button prints its label.
package net.minecraft;

public class class_4185 implements class_364, class_4068, class_6379 {
    public final int x;
    public final int y;
    private final int width;
    private final int height;
    private final class_4241 onPress;
    private class_2561 message;
    private boolean hovered;
    public boolean field_22763 = true;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        method_25359(matrices, mouseX, mouseY, delta);
    }

    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        System.out.println("button: " + message.getString());
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_25367() {
        return hovered;
    }

    /**
     * Ignores which mouse button was pressed and plays no sound, unlike Minecraft, which reacts
     * only to the left button.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
