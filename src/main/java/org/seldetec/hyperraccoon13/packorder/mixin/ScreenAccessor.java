/*
 * Mixin invoker on class_437. It calls the screen's addDrawableChild method, which PackOrderClient
 * uses to attach the pack-order button once a pack screen finishes init.
 */
package org.seldetec.hyperraccoon13.packorder.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("addDrawableChild")
    <T extends class_364 & class_4068 & class_6379> T invokeAddDrawableChild(T drawableElement);
}
