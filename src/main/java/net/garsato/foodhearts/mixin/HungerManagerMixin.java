/*
 * Scales every exhaustion amount added to a hunger manager by
 * ModConfig.hungerExhaustionMultiplier, before the original method uses it.
 */
package net.garsato.foodhearts.mixin;

import net.garsato.foodhearts.ModConfig;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1702.class)
public class HungerManagerMixin {

    @ModifyVariable(
            method = "addExhaustion",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float hungerboundmod$multiplyExhaustion(float exhaustion) {
        // The multiplier is read on each call; for example, 0.1 with a multiplier of 2.0 becomes
        // 0.2.
        return exhaustion * ModConfig.hungerExhaustionMultiplier;
    }
}
