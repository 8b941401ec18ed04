/*
 * Runs at the start of finishUsing when a server player finishes using an edible item, and applies
 * the food-based rules. It makes sure the player's food data is loaded and enforces a 21-heart
 * cap. It grants a heart the first time a food is eaten. It then asks LastEatenFoodTracker whether
 * to reward a streak of different foods or punish repeats of one. The eaten-food set comes from
 * FoodHeartsPersistentState, while the heart count comes from PlayerDataManager.
 */
package net.garsato.foodhearts.mixin;

import java.util.Set;
import java.util.UUID;

import net.garsato.foodhearts.EdibleFoodsList;
import net.garsato.foodhearts.FoodHeartsMod;
import net.garsato.foodhearts.FoodHeartsPersistentState;
import net.garsato.foodhearts.LastEatenFoodTracker;
import net.garsato.foodhearts.PlayerDataManager;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "finishUsing", at = @At("HEAD"))
    private void onFinishUsingItem(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // Client-side calls return here, so all tracking, rewards and penalties below happen only
        // on the server.
        if (world.method_8608()) return;
        if (!(user instanceof class_3222 player)) return;


        // Get player UUID and check foodsEaten data
        UUID uuid = player.method_5667();
        class_1799 stack = (class_1799)(Object)this;

        // Defensive null checks
        if (stack.method_7960() || stack.method_7909() == null) {
            return;
        }

        class_1792 item = stack.method_7909();

        // Check if it's actually an edible item
        if (!EdibleFoodsList.isEdibleFood(item)) {
            return;
        }

        FoodHeartsPersistentState.PlayerFoodData data = FoodHeartsPersistentState.getPlayerData(uuid);
        // When no food data is held for this UUID, it is rebuilt from PlayerDataManager's saved
        // stats and read back. If it is still missing, the hook returns without any effect.
        if (data == null) {
            System.out.println("[ItemStackMixin] PlayerFoodData is null, trying to reload for " + player.method_5477().getString());

            // Try to reload from disk
            PlayerDataManager.PlayerStats stats = PlayerDataManager.loadPlayerData(player, (class_3218) world);

            FoodHeartsPersistentState.setPlayerData(uuid, new FoodHeartsPersistentState.PlayerFoodData(
                    stats.foods(),
                    stats.heartCount()
            ));

            data = FoodHeartsPersistentState.getPlayerData(uuid);
        }

        // If still null after reload... bail
        if (data == null) {
            System.out.println("[ItemStackMixin] STILL NULL after reload attempt for " + player.method_5477().getString());
            return;
        }

        Set<String> eatenFoods = data.getFoodsEaten();
        float currentHearts = PlayerDataManager.getHeartCount(uuid);

        // Hardcap check first:
        if (currentHearts > 21) {
            // Fix heart count
            PlayerDataManager.setHeartCount(uuid, 21);

            // Fix their actual current HP (usually would be set from heartCount)
            player.method_5996(class_5134.field_23716).method_6192(42.0);
            // Above the cap, the count is forced back to 21, the max health base to 42 (21 × 2),
            // and health is filled to that maximum. The method then ends, so this meal gives
            // nothing else.
            player.method_6033(player.method_6063());
            return;
        }

        // At exactly 21 hearts the method also ends here, so capped players get no variety reward
        // or repetition penalty.
        if (currentHearts >= 21) {
            return;
        }

        // Foods are keyed by item.toString(). The first time a key is seen, it is stored and the
        // player gains one heart; later meals of the same food give none.
        if (!eatenFoods.contains(item.toString())) {
            FoodHeartsPersistentState.addFood(uuid, item, (class_3218) world);
            FoodHeartsMod.grantHeart(player);
            System.out.println("[ItemStackMixin] Gained a heart from eating new food: " + item);
        }


        // Tracking runs for every edible meal below the cap, whether or not the food was new.
        LastEatenFoodTracker.setLastEatenFood(player, item);

        String foodId = item.toString();

        // --- Variety Streak System ---
        LastEatenFoodTracker.trackRecentFood(uuid, foodId);

        // Tiers are tested from 4 down to 2, so only the largest streak's effects are given. For
        // example, four different recent foods give Speed at amplifier 2 for 600 ticks plus
        // Regeneration and Strength for 400, and not the smaller sets as well.
        if (LastEatenFoodTracker.canReceiveVarietyReward(uuid)) {
            boolean gaveReward = false;

            if (LastEatenFoodTracker.hasUniqueStreak(uuid, 4)) {
                player.method_6092(new class_1293(class_1294.field_5904, 600, 2));
                player.method_6092(new class_1293(class_1294.field_5924, 400, 0));
                player.method_6092(new class_1293(class_1294.field_5910, 400, 2));
                System.out.println("[FoodHeartsMod] Speed + Regeneration + Strength applied to " + player.method_5477().getString() + " for 4 unique foods.");
                gaveReward = true;
            } else if (LastEatenFoodTracker.hasUniqueStreak(uuid, 3)) {
                player.method_6092(new class_1293(class_1294.field_5904, 600, 1));
                player.method_6092(new class_1293(class_1294.field_5924, 400, 0));
                System.out.println("[FoodHeartsMod] Speed + Regeneration applied to " + player.method_5477().getString() + " for 3 unique foods.");
                gaveReward = true;
            } else if (LastEatenFoodTracker.hasUniqueStreak(uuid, 2)) {
                player.method_6092(new class_1293(class_1294.field_5904, 600, 0));
                System.out.println("[FoodHeartsMod] Speed applied to " + player.method_5477().getString() + " for 2 unique foods.");
                gaveReward = true;
            }

            // After any reward the tracker records that a reward was given and clears the
            // unique-food record, so the next reward needs a new streak.
            if (gaveReward) {
                LastEatenFoodTracker.markVarietyRewardGiven(uuid);
                LastEatenFoodTracker.clearUniqueFoods(uuid); // Reset after receiving reward
            }
        }

        // --- Repetition Penalty System ---
        if (LastEatenFoodTracker.isSameFoodEatenMultipleTimes(uuid, foodId, 5)) {
            // Tiers are checked from 5 down to 3, so only the harshest matching penalty applies.
            // Durations are in ticks at 20 per second, so 1200 is 60 seconds. At 5 repeats, Hunger
            // gets amplifier 14, against 4 at 3 repeats.
            player.method_6092(new class_1293(class_1294.field_5899, 1200, 0)); // 60 sec
            player.method_6092(new class_1293(class_1294.field_5916, 600, 0));   // 30 sec
            player.method_6092(new class_1293(class_1294.field_5903, 1800, 14));  // 90 sec
            System.out.println("[FoodHeartsMod] Poison + Nausea + Hunger applied to " + player.method_5477().getString() + " for overconsumption: " + foodId);

        } else if (LastEatenFoodTracker.isSameFoodEatenMultipleTimes(uuid, foodId, 4)) {
            player.method_6092(new class_1293(class_1294.field_5916, 300, 0));   // 15 sec
            player.method_6092(new class_1293(class_1294.field_5903, 1200, 9));  // 60 sec
            System.out.println("[FoodHeartsMod] Nausea + Hunger applied to " + player.method_5477().getString() + " for extreme repetition: " + foodId);

        } else if (LastEatenFoodTracker.isSameFoodEatenMultipleTimes(uuid, foodId, 3)) {
            player.method_6092(new class_1293(class_1294.field_5903, 600, 4)); // 30 sec
            System.out.println("[FoodHeartsMod] Hunger penalty applied to " + player.method_5477().getString() + " for repeating food: " + foodId);
        }
    }
}
