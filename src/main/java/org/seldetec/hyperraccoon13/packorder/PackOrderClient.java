/*
 * Wires the client into two events. After each client resource reload, a listener recomputes the
 * shared pack-order state from the client's enabled packs. When a screen of the type
 * PackScreenAccessor targets finishes init, the state is refreshed and a 20x20 button is added. On
 * each render the button re-evaluates the state through PackOrderState.tick and shows ✗ or ✓ from
 * needsFix. A click calls applyFix, but only while a fix is needed. The listener, the screen hook
 * and the button all read and write the same static state in PackOrderState.
 */
package org.seldetec.hyperraccoon13.packorder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5375;

import org.seldetec.hyperraccoon13.packorder.mixin.PackScreenAccessor;
import org.seldetec.hyperraccoon13.packorder.mixin.ScreenAccessor;

public final class PackOrderClient implements ClientModInitializer {
    public static final String MOD_ID = "packorder";

    @Override
    public void onInitializeClient() {
        // Update state when resources reload (packs enabled/disabled/order changes)
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                // Fabric identifies this listener by an id built from MOD_ID, giving
                // packorder:pack_order_state.
                return new class_2960(MOD_ID, "pack_order_state");
            }

            @Override
            public void method_14491(class_3300 manager) {
                class_310 client = class_310.method_1551();
                // If no client instance is available when the reload runs, the refresh is skipped
                // and the previous flag is kept.
                if (client != null) {
                    PackOrderState.refresh(client);
                }
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Screens of any other type are left alone, which is what makes the cast to
            // PackScreenAccessor below valid.
            if (!(screen instanceof class_5375)) {
                return;
            }

            PackScreenAccessor packScreen = (PackScreenAccessor) screen;

            // Ensure state is initialized when screen opens
            PackOrderState.refresh(packScreen);

            int buttonSize = 20;
            // Places the button 158 pixels right of the screen centre, e.g. x = 358 for a scaled
            // width of 400, and 48 pixels above the bottom edge.
            int x = (scaledWidth / 2) + 4 + 150 + 4;
            int y = scaledHeight - 48;

            class_4185 fixButton = new class_4185(x, y, buttonSize, buttonSize, new class_2585("✗"),
                    button -> {
                        // The flag is checked again at click time, so a click while the order is
                        // correct does nothing.
                        if (PackOrderState.needsFix()) {
                            PackOrderState.applyFix(client, packScreen);
                        }
                    }) {
                @Override
                public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
                    // Periodically re-evaluate the pack order while the button is rendered
                    PackOrderState.tick(packScreen);

                    // The flag is read after tick, so the label and tooltip use the latest result;
                    // the label is rebuilt on every render.
                    boolean bad = PackOrderState.needsFix();
                    method_25355(new class_2585(bad ? "✗" : "✓"));
                    field_22763 = true;

                    super.method_25359(matrices, mouseX, mouseY, delta);

                    // The tooltip text is chosen by the same flag and is drawn only while the
                    // pointer is over the button.
                    if (method_25367()) {
                        screen.method_25424(matrices,
                                new class_2588(bad ? "packorder.tooltip.bad" : "Resource packs are in order"),
                                mouseX, mouseY);
                    }
                }
            };

            ((ScreenAccessor) screen).invokeAddDrawableChild(fixButton);
        });
    }
}
