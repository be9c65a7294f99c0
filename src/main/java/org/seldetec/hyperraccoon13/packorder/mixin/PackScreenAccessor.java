/*
 * Mixin accessor on class_5375. It exposes the screen's organizer field and invokes its refresh
 * method, which PackOrderState uses to reach the pack lists and rebuild the screen after
 * reordering.
 */
package org.seldetec.hyperraccoon13.packorder.mixin;

import net.minecraft.class_5369;
import net.minecraft.class_5375;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_5375.class)
public interface PackScreenAccessor {
    @Accessor("organizer")
    class_5369 getOrganizer();

    @Invoker("refresh")
    void packorder$refresh();
}
