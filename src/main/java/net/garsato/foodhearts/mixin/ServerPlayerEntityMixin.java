/*
 * Adds per-player state and death handling to the server player. Each player carries its own
 * eaten-foods list, exposed through FoodHeartsAccess. On death the death count rises and
 * FoodHeartsMod decides on a ban. When the new entity is copied from the old one after a death,
 * the player's foods, health, hp criteria and saved data are reset to a single heart.
 * trackHealthProgress grants the hp_N criterion matching current health, and is scheduled after
 * that reset and after consuming an item.
 */
package net.garsato.foodhearts.mixin;

import java.util.HashSet;
import java.util.Set;

import net.garsato.foodhearts.FoodHeartsMod;
import net.garsato.foodhearts.FoodHeartsPersistentState;
import net.garsato.foodhearts.PlayerDataManager;
import net.garsato.foodhearts.api.FoodHeartsAccess;
import net.minecraft.class_124;
import net.minecraft.class_167;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin implements FoodHeartsAccess {

    /**
     * Starts empty for every new player object; setFoodsEaten replaces the reference rather than
     * merging into it.
     */
    @Unique
    private class_2499 foodsEaten = new class_2499();

    @Override
    public class_2499 getFoodsEaten() {
        return foodsEaten;
    }

    @Override
    public void setFoodsEaten(class_2499 foodsEaten) {
        this.foodsEaten = foodsEaten;
    }

    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onDeath(CallbackInfo info) {
        class_3222 self = (class_3222)(Object)this;

        // Update the death count
        int currentDeaths = FoodHeartsMod.getDeathCount(self.method_5667());
        // The count is raised before checkAndBanPlayer, so the check sees the death just recorded.
        FoodHeartsMod.setDeathCount(self.method_5667(), currentDeaths + 1);
        System.out.println("[FoodHeartsMod] deathCount incremented to " + (currentDeaths + 1) + " for " + self.method_5477().getString());

        // Check whether the player should be banned
        FoodHeartsMod.checkAndBanPlayer(self);
    }

    // Detect respawn (resetting foods)

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void onRespawn(class_3222 oldPlayer,
                           boolean alive,
                           CallbackInfo ci) {
        class_3222 self = null;
        // Only a copy made after death (alive false) is handled. Other copies leave self null, so
        // nothing below runs, not even health tracking.
        if (!alive) {
            self = (class_3222)(Object)this;

            // The flag is set once; later deaths find it already true and skip the log line.
            if (!FoodHeartsMod.hasPlayerDied(self.method_5667())) {
                FoodHeartsMod.setPlayerDeathFlag(self.method_5667(), true);
                System.out.println("[FoodHeartsMod] hasDied set to TRUE for " + self.method_5477().getString());
            }

            // Existing reset logic
            class_3218 world = self.method_51469();
            this.foodsEaten = new class_2499();

            // Max health base and current health both go to 2.0, which is one heart.
            self.method_5996(class_5134.field_23716).method_6192(2.0);
            self.method_6033(2.0F);

            // Clear health advancements
            MinecraftServer server = self.method_5682();
            if (server != null) {
                class_2960 id = class_2960.method_60654("foodhearts:husbandry/ahealthyobsession");
                class_8779 entry = server.method_3851().method_12896(id);
                if (entry != null) {
                    class_167 progress = self.method_14236().method_12882(entry);
                    String criterion = "hp_2";
                    // Obtained criteria are copied into a separate set first, so revoking below
                    // does not change the collection being iterated.
                    Set<String> obtainedCriteria = new HashSet<>();  // Create a new set to hold the criteria
                    progress.method_734().forEach(obtainedCriteria::add);  // Add each criterion

                    // Now check and revoke any criteria
                    for (String obtained : obtainedCriteria) {
                        // Check if the criterion is hp_X with X > 2 and revoke it
                        if (obtained.startsWith("hp_") && Integer.parseInt(obtained.substring(3)) > 2) {
                            // Keeps hp_1 and hp_2 and revokes higher ones. For example, hp_3 and
                            // hp_14 are removed while hp_2 stays, matching the 2 HP the player now
                            // has.
                            self.method_14236().method_12883(entry, obtained); // Revoke the criterion
                        }
                    }

                    // Grant hp_2 if not already obtained
                    if (!obtainedCriteria.contains(criterion)) {
                        // Makes sure hp_2 is held even if it was never earned before.
                        self.method_14236().method_12878(entry, criterion);
                        System.out.println("[DEBUG] Granted advancement criterion: " + criterion);
                    }
                }
            }
            // Clear player data
            PlayerDataManager.clearPlayer(self.method_5667());
            // The manager's record is cleared before saving, so the saved data holds the reset
            // state. The persistent state is then cleared and given an empty PlayerFoodData, so
            // later reads find data instead of null.
            PlayerDataManager.savePlayerData(self, world);
            FoodHeartsPersistentState.clearPlayerData(self.method_5667());
            FoodHeartsPersistentState.setPlayerData(self.method_5667(), new FoodHeartsPersistentState.PlayerFoodData());
            // The false argument sends the message to chat rather than the action bar.
            self.method_7353(
                    class_2561.method_43470("You awaken... weaker than before.").method_27695(class_124.field_1064, class_124.field_1056),
                    false);
            System.out.println("[FoodHeartsMod] Reset data and saved fresh JSON for " + self.method_5477().getString());
        }
        if(self != null){
            class_3222 finalSelf = self;
            // The lambda needs an effectively final variable, hence the copy of self; the task is
            // handed to the server's executor.
            self.method_5682().execute(() -> trackHealthProgress(finalSelf));
        }
    }

    private void trackHealthProgress(class_3222 self) {
        float totalHealth = self.method_6032();
        // Rounding picks the criterion: 13.6 HP becomes hp_14 and 13.4 becomes hp_13.
        int hpValue = Math.round(totalHealth);  // Round to nearest value
        String criterion = "hp_" + hpValue;

        // Check if the player's health is greater than 2 and grant the advancement criterion
        if (totalHealth > 2) {
            // Health of 2 or less grants nothing. Only the single criterion for the current value
            // is granted, not those below it as AdvancementHelper does.
            MinecraftServer server = self.method_5682();
            if (server != null) {
                class_2960 id = class_2960.method_60654("foodhearts:husbandry/ahealthyobsession");
                class_8779 entry = server.method_3851().method_12896(id);
                if (entry != null) {
                    class_167 progress = self.method_14236().method_12882(entry);
                    Set<String> obtainedCriteria = new HashSet<>();
                    progress.method_734().forEach(obtainedCriteria::add);  // Add each criterion

                    // Now check and grant the criterion for the player's current health
                    if (!obtainedCriteria.contains(criterion)) {
                        self.method_14236().method_12878(entry, criterion);
                        System.out.println("[DEBUG] Granted advancement criterion for health: " + criterion);
                    }
                }
            }
        }
    }
    @Inject(method = "consumeItem", at = @At("TAIL"))
    private void onEatFood(CallbackInfo ci) {
        class_3222 self = (class_3222)(Object)this;
        // Handle eating food, grant HP and advancement criteria
        if (self != null) {
            // Hooked at TAIL, so the check reads health after the original consume step has
            // finished.
            self.method_5682().execute(() -> trackHealthProgress(self));
        }

    }
}
