/*
 * After a player respawns, sets the new player entity's maximum and current health to two HP per
 * heart, using the count from FoodHeartsMod.
 */
package net.garsato.foodhearts.mixin;

import net.garsato.foodhearts.FoodHeartsMod;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3324.class)
public class PlayerManagerMixin {
    /**
     * Runs at RETURN, so it acts on the finished entity that respawnPlayer returns, after the
     * method's own setup.
     */
    @Inject(method = "respawnPlayer", at = @At("RETURN"))
    private void onRespawn(class_3222 player, boolean alive, class_1297.class_5529 removalReason, CallbackInfoReturnable<class_3222> cir) {
        // Check if respawn was successful (cir's return is the new player entity)
        class_3222 newPlayer = cir.getReturnValue();

        if (newPlayer != null) {
            float heartCount = FoodHeartsMod.getPlayerHeartCount(newPlayer);
            // For example, a count of 7 hearts gives a maximum and current health of 14.0, and a
            // fractional count such as 7.5 gives 15.0.
            double maxHealth = heartCount * 2.0;

            newPlayer.method_5996(class_5134.field_23716).method_6192(maxHealth);
            newPlayer.method_6033((float) maxHealth);
            System.out.println("[FoodHeartsMod] Respawn health set for " + newPlayer.method_5477().getString() + ": " + maxHealth + " HP");
        }
    }
}
