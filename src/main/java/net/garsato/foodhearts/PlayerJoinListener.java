/*
 * Defers work on joining players to the end of a server tick: the join event queues the UUID and
 * refreshes advancement visibility, and the tick handler drains the queue. A queued player who is
 * still online may be teleported first. Then, if they have no foods, a base of exactly 20.0 and at
 * most one heart, they get a 2.0 maximum, cleared memory and persistent data, reworked
 * ahealthyobsession criteria, a saved file and a message. Every path through the loop removes the
 * UUID, so each join gets one pass.
 */
package net.garsato.foodhearts;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import net.garsato.foodhearts.advancement.AdvancementManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_167;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8779;

public class PlayerJoinListener {

    /**
     * Being a set, it queues a player only once, even if they join twice before the tick handler
     * runs.
     */
    private static final Set<UUID> firstJoinQueue = new HashSet<>();

    public static void register() {
        ServerPlayerEvents.JOIN.register(player -> {
        firstJoinQueue.add(player.method_5667()); // delay reset
        AdvancementManager.updateAdvancementVisibility(player);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (firstJoinQueue.isEmpty()) return;

                Iterator<UUID> it = firstJoinQueue.iterator();
                while (it.hasNext()) {
                    UUID uuid = it.next();
                    class_3222 player = server.method_3760().method_14602(uuid);
                    // Players who left before the tick are dropped with no teleport or reset.
                    if (player == null) {
                        it.remove(); continue;
                    }

                    // remove() is true at most once per flag. The teleport runs for any queued
                    // player still online, with foods or without, reset below or not.
                    if (FoodHeartsMod.teleportOnJoin.remove(uuid)) {
                        ModUtils.teleportToSpawnOrBed(player, server);
                    }

                    // Any recorded food counts as progress and ends handling here, after the
                    // teleport check.
                    if (!FoodHeartsMod.getPlayerFoods(player).isEmpty()) {
                        it.remove(); continue;
                    }

                    double hp = player.method_45326(class_5134.field_23716);
                    float heartCount = FoodHeartsMod.getPlayerHeartCount(player);

                    // Only reset if they're showing default health and have no progress
                    if (hp == 20.0 && heartCount <= 1) {
                        player.method_5996(class_5134.field_23716).method_6192(2.0);
                        player.method_6033(2.0f);
                        PlayerDataManager.clearPlayer(uuid);

                        FoodHeartsPersistentState.clearPlayerData(uuid);
                        // Handle advancement safely
                        class_2960 advId = class_2960.method_60654("foodhearts:husbandry/ahealthyobsession");
                        class_8779 entry = server.method_3851().method_12896(advId);
                        // A missing advancement skips only this block; the rest of the reset still
                        // runs.
                        if (entry != null) {
                            class_167 progress = player.method_14236().method_12882(entry);
                            // Criteria are copied first so that the revoking loop does not walk
                            // progress.method_734() while method_12883 is being called for the
                            // same entry.
                            Set<String> obtainedCriteria = new HashSet<>();
                            for (String obtained : progress.method_734()) {
                                obtainedCriteria.add(obtained);
                            }
                            for (String obtained : obtainedCriteria) {
                                player.method_14236().method_12883(entry, obtained);
                            }
                            player.method_14236().method_12878(entry, "hp_2");
                        }
                        // Save reset to file
                        class_3218 world = player.method_51469();
                        
                        // Runs after clearPlayer, so the record is built from what FoodHeartsMod
                        // reports after that reset, while ban_count is read from the existing
                        // file.
                        PlayerDataManager.savePlayerData(player, world);
                        
                        // Notify the player
                        player.method_7353(class_2561.method_43470("You awaken for the first time... You feel Hungry...").method_27692(class_124.field_1065), false);

                        FoodHeartsMod.syncAdvancementProgress(player);
                        System.out.println("[DEBUG] Player " + player.method_5477().getString() + " reset due to default 20HP and no mod progress.");
                    }


                    it.remove();
                }
        });
    }
}
