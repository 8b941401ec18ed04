package net.garsato.foodhearts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps scheduled unban times in a JSON file keyed by UUID string. All state is static, so one
 * schedule is shared by every caller.
 */
public class BanDataManager {

    /**
     * This is a relative path, so it resolves against the server's working directory.
     */
    private static final File BAN_FILE = new File("config/foodhearts_bans.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<UUID, Long> unbanSchedule = new HashMap<>();

    /**
     * Saves scheduled unban times to disk, together with each player's name (or "Unknown").
     */
    public static void save(Map<UUID, Long> bans, Map<UUID, GameProfile> profiles) {
        JsonObject json = new JsonObject();

        for (Map.Entry<UUID, Long> entry : bans.entrySet()) {
            UUID uuid = entry.getKey();
            long unbanTime = entry.getValue();
            GameProfile profile = profiles.get(uuid);

            JsonObject entryJson = new JsonObject();
            entryJson.addProperty("unban_time", unbanTime);
            entryJson.addProperty("name", profile != null ? profile.getName() : "Unknown");

            json.add(uuid.toString(), entryJson);
        }

        // FileWriter truncates the file, so each save replaces the whole schedule. UUIDs absent
        // from bans disappear from disk.
        try (FileWriter writer = new FileWriter(BAN_FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            System.err.println("[FoodHeartsMod] Failed to save scheduled unbans.");
            e.printStackTrace();
        }
    }



    /**
     * Loads saved ban data from disk and fills the profile cache with the stored names.
     * @param profileCache Profile map to fill.
     * @return The shared schedule, a map of UUIDs to their scheduled unban times.
     */
    public static Map<UUID, Long> load(Map<UUID, GameProfile> profileCache) {
        // A missing file is not an error and yields an empty schedule.
        if (!BAN_FILE.exists()) return unbanSchedule;

        try (FileReader reader = new FileReader(BAN_FILE)) {
            // A bad UUID key, a missing "unban_time" or a non-object root throws into the catch
            // below. Entries read before that stay in the schedule and the cache, and the rest of
            // the file is skipped.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                UUID uuid = UUID.fromString(entry.getKey());
                JsonObject data = entry.getValue().getAsJsonObject();
                long unbanTime = data.get("unban_time").getAsLong();
                String name = data.has("name") ? data.get("name").getAsString() : "Unknown";

                unbanSchedule.put(uuid, unbanTime);

                // Always cache the profile
                profileCache.put(uuid, new GameProfile(uuid, name));
            }
        } catch (Exception e) {
            System.err.println("[FoodHeartsMod] Failed to load scheduled unbans.");
            e.printStackTrace();
        }

        return unbanSchedule;
    }

    /**
     * Returns the profile of the first player in the unban schedule.
     * @param server The Minecraft server.
     * @return GameProfile of the next ban candidate, or null if none.
     */
    public static GameProfile getNextReviveCandidate(MinecraftServer server) {
        if (unbanSchedule.isEmpty()) return null;
        // "First" follows HashMap iteration order, not the earliest unban time.
        UUID uuid = unbanSchedule.keySet().iterator().next();
        return server.method_3793().method_14512(uuid).orElse(null);
    }

    /**
     * Unbans a player if they are currently banned.
     * @param uuid UUID of the player.
         * @param server The Minecraft server.
         * @return true if unbanned, false otherwise.
         */
        public static boolean unban(UUID uuid, MinecraftServer server) {
            GameProfile profile = server.method_3793().method_14512(uuid).orElse(null);
            // Both lookups must yield non-null before the removal call. Otherwise nothing changes
            // and false is returned.
            if (profile != null && server.method_3760().method_14563().method_14640(profile) != null) {
                server.method_3760().method_14563().method_14635(profile);
                return true;
            }
            return false;
        }

    /**
     * Clears the ban schedule entry for a given UUID.
     * @param uuid UUID of the player.
     */
    public static void clearBanSchedule(UUID uuid) {
        unbanSchedule.remove(uuid);
    }
}
