/*
 * Mixin accessor on class_5369. It returns the organizer's enabledPacks and disabledPacks lists;
 * PackOrderState reads both, and applyFix edits them in place.
 */
package org.seldetec.hyperraccoon13.packorder.mixin;

import java.util.List;

import net.minecraft.class_3288;
import net.minecraft.class_5369;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5369.class)
public interface ResourcePackOrganizerAccessor {
    @Accessor("enabledPacks")
    List<class_3288> getEnabledPacks();

    @Accessor("disabledPacks")
    List<class_3288> getDisabledPacks();
}
