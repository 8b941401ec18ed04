/*
 * Tracks three things per player UUID, in memory only: the last food string, a rolling window of
 * the seven most recent foods, and the time of the last variety reward. The window feeds two
 * checks, a run of one food at its end and a count of distinct foods. canReceiveVarietyReward and
 * markVarietyRewardGiven form a one-minute cooldown that callers pair: check first, then mark
 * after granting.
 */
package net.garsato.foodhearts;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_3222;

public class LastEatenFoodTracker {
    private static final Map<UUID, String> lastFoodMap = new HashMap<>();
    private static final Map<UUID, Deque<String>> recentFoodsMap = new HashMap<>();
    private static final Map<UUID, Long> lastRewardTime = new HashMap<>();
    private static final long COOLDOWN_MILLIS = 60000;

    public static void setLastEatenFood(class_3222 player, class_1792 food) {
        // Keyed by method_5667(), the same UUID the UUID-based setters use, so all these accessors
        // share entries. This one stores food.toString(), not a caller-supplied ID.
        lastFoodMap.put(player.method_5667(), food.toString());
    }

    public static String getLastEatenFood(class_3222 player) {
        return lastFoodMap.get(player.method_5667());
    }

    public static void clear(class_3222 player) {
        lastFoodMap.remove(player.method_5667());
    }

    public static void setLastEatenFoodId(UUID uuid, String foodId) {
        lastFoodMap.put(uuid, foodId);
    }

    public static String getLastEatenFoodId(UUID uuid) {
        return lastFoodMap.get(uuid);
    }

    public static void set(UUID uuid, String foodId) {
        lastFoodMap.put(uuid, foodId);
    }

    public static String get(UUID uuid) {
        return lastFoodMap.get(uuid);
    }

    public static void logCurrentState() {
        System.out.println("[LastEatenFoodTracker] Current tracked entries: " + lastFoodMap.size());
    }

    public static void trackRecentFood(UUID uuid, String foodId) {
        // After eight calls with a through h, the window holds b through h.
        Deque<String> recent = recentFoodsMap.computeIfAbsent(uuid, k -> new ArrayDeque<>());
        recent.addLast(foodId);
        // Keep only the 7 most recent foods
        if (recent.size() > 7) {
            recent.removeFirst();
        }
    }

    public static boolean isSameFoodEatenMultipleTimes(UUID uuid, String foodId, int count) {
        Deque<String> recent = recentFoodsMap.get(uuid);
        if (recent == null || recent.size() < count) return false;

        // Walks from newest to oldest and stops at the first mismatch, so only a run at the end
        // counts. With [apple, bread, bread, bread] and bread, count 3 gives true, while count 4
        // gives false because apple breaks the run.
        var iterator = recent.descendingIterator();
        int matchCount = 0;
        while (iterator.hasNext() && matchCount < count) {
            if (!foodId.equals(iterator.next())) {
                break;
            }
            matchCount++;
        }

        return matchCount >= count;
    }

    public static boolean hasUniqueStreak(UUID uuid, int count) {
        Deque<String> recent = recentFoodsMap.get(uuid);
        if (recent == null || recent.size() < count) return false;
        // Counts distinct foods anywhere in the window, not consecutive ones: [a, b, a, c] with
        // count 3 gives {a, b, c} and returns true.
        Set<String> uniqueFoods = new HashSet<>(recent);
        return uniqueFoods.size() >= count;
    }

    public static boolean canReceiveVarietyReward(UUID uuid) {
        long now = System.currentTimeMillis();
        // A player never rewarded defaults to 0, so the first check passes. Nothing is written
        // here, so the result stays true until markVarietyRewardGiven runs.
        long lastTime = lastRewardTime.getOrDefault(uuid, 0L);
        long timeSince = now - lastTime;

        return timeSince >= COOLDOWN_MILLIS;
    }

    public static void markVarietyRewardGiven(UUID uuid) {
        lastRewardTime.put(uuid, System.currentTimeMillis());
    }

    public static void clearUniqueFoods(UUID uuid) {
        if (recentFoodsMap.containsKey(uuid)) {
            // Empties the window but keeps its deque, and leaves the last-food map and the
            // cooldown untouched.
            recentFoodsMap.get(uuid).clear();
        }
    }

    public static String getLastFood(UUID uuid) {
        Deque<String> recent = recentFoodsMap.get(uuid);
        if (recent == null || recent.isEmpty()) return null;
        return recent.getLast();
    }
}
