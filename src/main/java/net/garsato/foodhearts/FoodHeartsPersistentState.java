/*
 * Keeps per-player food progress, a set of eaten food strings and a heart count, in one static
 * UUID-keyed map shared by every instance. Entries appear only through setPlayerData. The helpers
 * look up through getPlayerData, which logs a warning and returns null for an unknown player, so
 * each helper either skips its change or falls back to one heart.
 */
package net.garsato.foodhearts;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_18;
import net.minecraft.class_3218;

public class FoodHeartsPersistentState extends class_18 {

    private static final Map<UUID, PlayerFoodData> playerData = new HashMap<>();


    public static class PlayerFoodData {
        private final Set<String> foodsEaten = new HashSet<>();
        /**
         * New and reset data both start at 1.0 hearts.
         */
        private float heartCount = 1.0f;

        public PlayerFoodData() {}

        public PlayerFoodData(Set<String> foodsEaten, float heartCount) {
            this.foodsEaten.addAll(foodsEaten);
            this.heartCount = heartCount;
        }

        /**
         * Returns the live set, not a copy, so callers that add to it or clear it change the
         * stored progress directly.
         */
        public Set<String> getFoodsEaten() {
            return foodsEaten;
        }

        public float getHeartCount() {
            return heartCount;
        }

        public void setHeartCount(float heartCount) {
            this.heartCount = heartCount;
        }

        public void addFood(class_1792 food) {
            // The set ignores duplicates, so eating the same item twice records it once.
            foodsEaten.add(food.toString());
        }

        public void reset() {
            foodsEaten.clear();
            heartCount = 1.0f;
        }
    }

    public static PlayerFoodData getPlayerData(UUID playerUuid) {
        PlayerFoodData data = playerData.get(playerUuid);
        if (data == null) {
            System.out.println("[FoodHeartsPersistentState] WARNING: getPlayerData called before data was loaded for: " + playerUuid);
        }
        return data;
    }

    public static void setPlayerData(UUID uuid, PlayerFoodData data) {
        playerData.put(uuid, data);
    }


    public static void addFood(UUID playerUuid, class_1792 food, class_3218 world) {
        PlayerFoodData data = getPlayerData(playerUuid);
        if (data != null) {
            data.addFood(food);
        } else {
            System.out.println("[FoodHeartsPersistentState] ERROR: Tried to add food before data load: " + playerUuid);
        }
    }


    public static float getHeartCount(UUID playerUuid) {
        PlayerFoodData data = getPlayerData(playerUuid);
        return data != null ? data.getHeartCount() : 1.0f;
    }


    public void setHeartCount(UUID playerId, float count) {
        PlayerFoodData data = getPlayerData(playerId);
        if (data != null) {
            data.setHeartCount(count);
        }
    }


    public static void clearPlayerData(UUID uuid) {
        PlayerFoodData data = playerData.get(uuid);
        // An existing entry is reset in place rather than removed, so the map keeps the UUID and
        // any holder of that object sees an empty set and 1.0 hearts.
        if (data != null) {
            data.reset();
        } else {
            playerData.remove(uuid);
        }
    }


}
