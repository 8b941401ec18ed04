/*
 * On the first server tick that sees an online player, cuts a player with no recorded foods down
 * to a 2.0 maximum if method_45326 for field_23716 reports more than 2.0. Players who have any
 * foods are only marked as checked. playersChecked is static and nothing here removes entries, so
 * each UUID is handled at most once while the set lives, even across rejoins.
 */
package net.garsato.foodhearts;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class PlayerFirstJoinHealthHandler {
    private static final Set<UUID> playersChecked = new HashSet<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();

                if (playersChecked.contains(uuid)) continue;

                Set<String> foods = FoodHeartsMod.getPlayerFoods(player);

                if (!foods.isEmpty()) {
                    // They’re loaded with data → not a first world
                    playersChecked.add(uuid);
                    continue;
                }

                // Only force health if max health is above one heart and they have no food data
                if (player.method_45326(class_5134.field_23716) > 2.0) {
                    class_1324 attr = player.method_5996(class_5134.field_23716);
                    // A null attribute leaves the player unchanged, but they are still marked as
                    // checked below.
                    if (attr != null) {
                        attr.method_6192(2.0);  // 2 = 1 heart
                        player.method_6033(2.0f);
                        System.out.println("[FoodHeartsMod] Forced 1 heart on world creation for player: " + player.method_5477().getString());
                    }
                }

                playersChecked.add(uuid); // mark processed
            }
        });
    }
}
