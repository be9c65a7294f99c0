// Stand-in for Minecraft's Screen; there is no renderer, so a drawn tooltip prints its text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final List<class_364> children = new ArrayList<>();

    protected <T extends class_364 & class_4068 & class_6379> T addDrawableChild(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }

    public List<class_364> children() {
        return List.copyOf(children);
    }

    /**
     * Empty here; Minecraft's closes the screen.
     */
    public void close() {
    }

    public void method_25424(class_4587 matrices, class_2561 text, int x, int y) {
        System.out.println("tooltip: " + text.getString());
    }
}
