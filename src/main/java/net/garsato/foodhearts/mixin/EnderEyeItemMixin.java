/*
 * Stops a held Eye of Ender from being used when its custom data carries a ReviveOrb flag set
 * true, and tells the player why. Any other eye is used normally.
 */
package net.garsato.foodhearts.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1777;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1777.class)
public class EnderEyeItemMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void preventThrowIfReviveOrb(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = user.method_5998(hand);
        // Stacks without custom data skip the check and are used as usual.
        if (stack.method_57826(class_9334.field_49628)) {
            class_9279 component = stack.method_58694(class_9334.field_49628);
            class_2487 tag = component.method_57461();
            // True only when the key exists and its value reads as boolean true. A missing key, or
            // a value that does not read as a boolean, gives false.
            boolean isReviveOrb = tag.method_10545("ReviveOrb") && tag.method_10580("ReviveOrb").method_68606().orElse(false);
            System.out.println("[FoodHeartsMod] Checking Revival Orb Tag: " + isReviveOrb);
            if (isReviveOrb) {
                // Setting a return value on this cancellable injection cancels the original use,
                // so the eye is not thrown.
                cir.setReturnValue(class_1269.field_5812);
                // The true argument shows the message in the action bar rather than in chat.
                user.method_7353(class_2561.method_43470("This Orb is for revival, not for locating Strongholds."), true);
                System.out.println("[FoodHeartsMod] Prevented throwing Eye of Ender (Revival Orb detected)");
            }
        }
    }
}
