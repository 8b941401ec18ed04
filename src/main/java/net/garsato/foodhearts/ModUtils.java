package net.garsato.foodhearts;

import java.util.EnumSet;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ModUtils {

    /**
     * Keeps the player's current yaw and pitch. Uses the stored respawn point when its world
     * exists, even when its chunk is not loaded; otherwise the overworld spawn.
     */
    public static void teleportToSpawnOrBed(class_3222 player, MinecraftServer server) {
        float yaw = player.method_36454();
        float pitch = player.method_36455();

        // Fetch the respawn data, if any. With none, the player goes to the fallback.
        class_3222.class_10766 respawn = player.method_67564();
        if (respawn != null) {
            class_5321<class_1937> dim = respawn.comp_3683();
            class_2338 pos = respawn.comp_3684();

            class_3218 respawnWorld = server.method_3847(dim);
            if (respawnWorld != null) {
                class_2338 safePos = findSafeBedAdjacent(respawnWorld, pos);
                class_243 target = class_243.method_24953(safePos);

                player.method_48105(
                        respawnWorld,
                        target.method_10216(),
                        target.method_10214(),
                        target.method_10215(),
                        EnumSet.noneOf(class_2709.class),
                        yaw,
                        pitch,
                        false
                );

                System.out.println("[FoodHeartsMod] Teleported " + player.method_5477().getString() + " to their bed/anchor spawn.");
                // Returning here keeps the fallback teleport from also running.
                return;
            }
        }

        // Fallback to overworld spawn
        class_3218 overworld = server.method_30002();
        class_2338 fallback = overworld.method_43126();
        class_243 fallbackVec = class_243.method_24953(fallback);

        player.method_48105(
                overworld,
                fallbackVec.method_10216(),
                fallbackVec.method_10214(),
                fallbackVec.method_10215(),
                EnumSet.noneOf(class_2709.class),
                yaw,
                pitch,
                false
        );

        System.out.println("[FoodHeartsMod] Teleported " + player.method_5477().getString() + " to world spawn.");
    }

    // Returns the first neighbouring position with two free blocks, or the bed position itself
    private static class_2338 findSafeBedAdjacent(class_3218 world, class_2338 bedPos) {
        // Scans the 8 neighbours at bed height in dx-then-dz order, starting at (-1,-1), and the
        // first match wins. The bed's own column is skipped.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx != 0 || dz != 0) {
                    class_2338 candidate = bedPos.method_10069(dx, 0, dz);
                    // Both the candidate and the block above it must pass method_22347.
                    if (world.method_22347(candidate) && world.method_22347(candidate.method_10084())) {
                        return candidate;
                    }
                }
            }
        }
        // If no neighbour qualifies, the bed position is returned without any check.
        return bedPos;
    }
}
