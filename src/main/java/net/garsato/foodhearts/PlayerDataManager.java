/*
 * Keeps each player's food-hearts progress in a JSON file per player under the world's playerdata
 * folder, and moves values between that file and the in-memory state held by FoodHeartsMod and
 * LastEatenFoodTracker. savePlayerData writes a whole record from memory. loadPlayerData reads one
 * back, adds missing hasDied and ban_count keys to the file, and pushes death count, death flag
 * and last eaten food into memory. The helpers that edit a single key read the whole object,
 * change that key and write it all back. They parse the file fully before opening the writer,
 * because Files.newBufferedWriter truncates the file on open.
 */
package net.garsato.foodhearts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class PlayerDataManager {
    /**
     * One compact Gson instance serves every write except incrementBanCount, which builds its own
     * pretty-printing one.
     */
    private static final Gson GSON = new Gson();

    /**
     * Per-instance flag; none of the static methods here read or set it, as they use
     * FoodHeartsMod's per-UUID death flag instead.
     */
    private boolean hasDied = false;

    public boolean hasDied() {
        return hasDied;
    }

    public void setHasDied(boolean value) {
        this.hasDied = value;
    }

    /**
     * Saves only if method_3760().method_14602 returns a player for the UUID; a null result logs
     * an error and writes nothing, so that file stays as it was.
     */
    public static void savePlayerData(UUID uuid, MinecraftServer server) {
        class_3222 player = server.method_3760().method_14602(uuid);
        if (player != null) {
            savePlayerData(player, player.method_51469());
        } else {
            System.err.println("[PlayerDataManager] Could not save data: player not online for UUID: " + uuid);
        }
    }

    /**
     * Overwrites only ban_count in an existing file and keeps every other key. A missing file is
     * logged and not created, and any failure, malformed JSON included, is caught and printed.
     */
    public static void preserveBanCount(UUID uuid, MinecraftServer server, int currentCount) {
        try {
            Path filePath = server.method_27050(class_5218.field_24188)
                    .resolve("playerdata")
                    .resolve(uuid.toString() + ".json");

            if (!Files.exists(filePath)) {
                System.err.println("[PlayerDataManager] Cannot preserve ban_count — file missing for: " + uuid);
                return;
            }

            JsonObject data;
            // The reader closes at the end of this block, before the writer below truncates the
            // same file.
            try (BufferedReader reader = Files.newBufferedReader(filePath)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }

            data.addProperty("ban_count", currentCount);

            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(data, writer);
            }

            System.out.println("[PlayerDataManager] Preserved ban_count = " + currentCount + " for " + uuid);
        } catch (Exception e) {
            System.err.println("[PlayerDataManager] Failed to preserve ban_count for: " + uuid);
            e.printStackTrace();
        }
    }


    /**
     * Replaces the whole file with a record built from memory, so any key not put in the map here
     * is dropped; ban_count is the one value carried over from the existing file.
     */
    public static void savePlayerData(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();
        Set<String> foods = FoodHeartsMod.getPlayerFoods(player);
        float hearts = FoodHeartsMod.getPlayerHeartCount(player);
        String lastEaten = LastEatenFoodTracker.get(uuid);

        Map<String, Object> data = new HashMap<>();
        data.put("uuid", uuid.toString());
        data.put("name", player.method_5477().getString());
        data.put("hearts", hearts);
        data.put("foods", new ArrayList<>(foods));
        data.put("foods_eaten", foods.size());
        // Health is twice the heart count, truncated to int: 3.5 hearts gives 7, and 1.25 gives 2.
        data.put("health", (int)(hearts * 2));
        boolean hasDied = FoodHeartsMod.hasPlayerDied(uuid);
        data.put("hasDied", hasDied);
        int deathCount = FoodHeartsMod.getDeathCount(uuid);
        data.put("deathCount", deathCount);

        // With no tracked last food the key is left out rather than written as null.
        if (lastEaten != null) {
            data.put("last_eaten", lastEaten);
        }

        // Must run before the writer below opens, since opening it truncates the file and the old
        // ban_count would be gone; a missing file or key yields 0.
        int banCount = getBanCount(uuid, world.method_8503());
        data.put("ban_count", banCount);

        
        // getPlayerDataFile throws RuntimeException if it cannot create the folder; that call is
        // outside the try, so the exception reaches the caller.
        Path file = getPlayerDataFile(player, world).toPath();


        try (Writer writer = Files.newBufferedWriter(file)) {
            GSON.toJson(data, writer);
            System.out.println("[PlayerDataManager] Saved player data to: " + file);
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Error saving player data: " + e.getMessage());
        }
    }

    /**
     * Returns defaults (no foods, 1.0 hearts, 0 deaths) and leaves memory untouched when the file
     * is missing. With a file it also sets death count, death flag and any last eaten food in
     * memory, while foods and hearts are only returned in PlayerStats.
     */
    public static PlayerStats loadPlayerData(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();

        Path savePath = world.method_8503()
            .method_27050(class_5218.field_24188)
            .resolve("playerdata");

        Path file = savePath.resolve(uuid.toString() + ".json");

        Set<String> foods = new HashSet<>();
        float hearts = 1.0f;
        
        int deathCount = 0; // Default value

        // Any exception inside, whether from I/O, a non-object root or a wrongly typed value, is
        // caught. Values read before the failure stay in the result, so a bad foods entry can
        // return the file's hearts with a partial foods set.
        if (Files.exists(file)) {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();

                // Set default hasDied if missing
                if (!obj.has("hasDied")) {
                    // The default is written straight back, so the file gains the key even if
                    // nothing else is saved later.
                    obj.addProperty("hasDied", false);
                    try (Writer writer = Files.newBufferedWriter(file)) {
                        GSON.toJson(obj, writer);
                        System.out.println("[PlayerDataManager] Initialized missing 'hasDied' for: " + uuid);
                    } catch (IOException e) {
                        System.err.println("[PlayerDataManager] Failed to update 'hasDied' for: " + uuid);
                        e.printStackTrace();
                    }
                }
            if (!obj.has("ban_count")) {
                // obj already holds any hasDied added above, so this rewrite keeps that key too.
                obj.addProperty("ban_count", 0);
                try (Writer writer = Files.newBufferedWriter(file)) {
                    GSON.toJson(obj, writer);
                    System.out.println("[PlayerDataManager] Initialized missing 'ban_count' for: " + uuid);
                } catch (IOException e) {
                    System.err.println("[PlayerDataManager] Failed to update 'ban_count' for: " + uuid);
                    e.printStackTrace();
                }
            }

                if (obj.has("hearts")) {
                    hearts = obj.get("hearts").getAsFloat();
                }

                if (obj.has("foods")) {
                    JsonArray array = obj.getAsJsonArray("foods");
                    for (JsonElement element : array) {
                        foods.add(element.getAsString());
                    }
                }
                // The in-memory death count is set on every load that reaches this point, to the
                // stored value or 0, replacing any earlier value.
                if (obj.has("deathCount")) {
                    deathCount = obj.get("deathCount").getAsInt();
                        FoodHeartsMod.setDeathCount(uuid, deathCount);
                } else {
                    FoodHeartsMod.setDeathCount(uuid, 0);
                }

                System.out.println("[PlayerDataManager] -> deathCount: " + deathCount);

                
                if (obj.has("last_eaten")) {
                    String lastEatenId = obj.get("last_eaten").getAsString();
                    LastEatenFoodTracker.set(uuid, lastEatenId);
                    System.out.println("[PlayerDataManager] Restored last eaten food: " + lastEatenId);
                }


                System.out.println("[PlayerDataManager] Loaded data from: " + file);
                System.out.println("[PlayerDataManager] -> Foods: " + foods.size() + ", Hearts: " + hearts);

                // Load and apply hasDied
                boolean died = obj.has("hasDied") && obj.get("hasDied").getAsBoolean();
                // When the key was added above, obj holds false, so died is false.
                FoodHeartsMod.setPlayerDeathFlag(uuid, died);

                System.out.println("[PlayerDataManager] -> hasDied: " + died);

            } catch (Exception e) {
                System.err.println("[PlayerDataManager] Error reading data for " + uuid + ": " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            System.out.println("[PlayerDataManager] No data file found. Starting with defaults for: " + uuid);
        }

        return new PlayerStats(foods, hearts, deathCount);
    }

    /**
     * Creates playerdata on demand, whereas the readers return early on a missing file; the file
     * name is the player's method_5845() with .json appended.
     */
    private static File getPlayerDataFile(class_3222 player, class_3218 world) {
        Path savePath = world.method_8503()
                .method_27050(class_5218.field_24188)
                .resolve("playerdata");

        if (!Files.exists(savePath)) {
            try {
                Files.createDirectories(savePath);
            } catch (IOException e) {
                throw new RuntimeException("Failed to create playerdata directory", e);
            }
        }

        return savePath.resolve(player.method_5845() + ".json").toFile();
    }

    /**
     * Checks existence only, so an empty or unreadable file still counts as saved data.
     */
    public static boolean hasSavedData(UUID playerUuid, MinecraftServer server) {
        Path playerDataDir = server.method_27050(class_5218.field_24188).resolve("playerdata");
        Path playerDataFile = playerDataDir.resolve(playerUuid + ".json");
        return Files.exists(playerDataFile);
    }

    /**
     * Foods are keyed by the item's toString() form; a set filled with any other form would never
     * match here.
     */
    public static boolean hasEaten(UUID uuid, class_1792 item) {
        return FoodHeartsMod.getPlayerFoodsByUuid(uuid).contains(item.toString());
    }

    /**
     * Adds to whichever set getPlayerFoodsByUuid returns; nothing is written to disk, and adding
     * an existing id changes nothing.
     */
    public static void addFood(UUID uuid, class_1792 item) {
        FoodHeartsMod.getPlayerFoodsByUuid(uuid).add(item.toString());
    }

    public static float getHeartCount(UUID uuid) {
        return FoodHeartsMod.getPlayerHeartCountByUuid(uuid);
    }

    public static void setHeartCount(UUID uuid, float count) {
        FoodHeartsMod.setPlayerHeartCountByUuid(uuid, count);
    }

    /**
     * Resets in-memory foods and hearts only; death count, death flag, last eaten food and the
     * file are left alone.
     */
    public static void clearPlayer(UUID uuid) {
        FoodHeartsMod.setPlayerFoodsByUuid(uuid, new HashSet<>());
        FoodHeartsMod.setPlayerHeartCountByUuid(uuid, 1.0f);
    }

    public record PlayerStats(Set<String> foods, float heartCount, int deathCount) {}

    public static int getDeathCount(UUID uuid) {
        return FoodHeartsMod.getDeathCount(uuid);
    }


    /**
     * Changes memory only; saveDeathCountToFile updates the file.
     */
    public static void setDeathCount(UUID uuid, int count) {
        FoodHeartsMod.setDeathCount(uuid, count);
    }


    /**
     * Rewrites only deathCount in an existing file, and a missing file is logged and skipped. Only
     * IOException is caught, so malformed JSON throws to the caller.
     */
    public static void saveDeathCountToFile(UUID uuid, class_3218 world, int deathCount) {
        Path filePath = world.method_8503()
                .method_27050(class_5218.field_24188)
                .resolve("playerdata")
                .resolve(uuid.toString() + ".json");

        if (!Files.exists(filePath)) {
            System.err.println("[PlayerDataManager] Cannot update deathCount – file missing for: " + uuid);
            return;
        }

        try (BufferedReader reader = Files.newBufferedReader(filePath)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            data.addProperty("deathCount", deathCount);

            // Parsing has finished by now, so truncating on open does not lose the data read
            // above.
            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(data, writer);
                System.out.println("[PlayerDataManager] Saved deathCount = " + deathCount + " for UUID: " + uuid);
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to save deathCount for UUID: " + uuid);
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored count, not the length of the foods list; gives 0 when there is no file or
     * key, or when the read fails.
     */
    public static int getFoodsEaten(UUID uuid, MinecraftServer server) {
        Path file = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid.toString() + ".json");
        if (!Files.exists(file)) return 0;

        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            if (data.has("foods_eaten")) {
                return data.get("foods_eaten").getAsInt();
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read foods_eaten for UUID: " + uuid);
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an immutable empty set when there is no file, no foods key or an I/O error;
     * otherwise returns a new mutable HashSet, in which duplicate ids collapse.
     */
    public static Set<String> getEatenFoodIds(UUID uuid, MinecraftServer server) {
        Path file = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid.toString() + ".json");
        if (!Files.exists(file)) return Set.of();

        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            if (data.has("foods")) {
                Set<String> result = new HashSet<>();
                JsonArray array = data.getAsJsonArray("foods");
                for (JsonElement element : array) {
                    result.add(element.getAsString());
                }
                return result;
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read foods list for UUID: " + uuid);
            e.printStackTrace();
        }

        return Set.of();
    }

/**
 * Replaces the file with a reset record (1.0 hearts, health 2, no foods, deathCount 0, name
 * Revived) that keeps ban_count and hasDied from the old file, then applies the reset in memory.
 * hasDied defaults to true when the old file or its key is absent.
 */
public static void saveClearedData(UUID uuid, class_3218 world) {
    Path file = world.method_8503()
            .method_27050(class_5218.field_24188)
            .resolve("playerdata")
            .resolve(uuid.toString() + ".json");

    // Read existing ban_count if file exists
    int existingBanCount = 0;
    // A failed read leaves existingBanCount at 0.
    if (Files.exists(file)) {
        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject existing = JsonParser.parseReader(reader).getAsJsonObject();
            if (existing.has("ban_count")) {
                existingBanCount = existing.get("ban_count").getAsInt();
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read existing ban_count for: " + uuid);
            e.printStackTrace();
        }
    }

    Set<String> foods = new HashSet<>();
    float heartCount = 1.0f;

    Map<String, Object> data = new HashMap<>();
    data.put("uuid", uuid.toString());
    data.put("name", "Revived");
    data.put("hearts", heartCount);
    data.put("foods", new ArrayList<>(foods));
    data.put("foods_eaten", 0);
    // Matches savePlayerData's formula for 1.0 hearts: (int)(1.0 * 2) = 2.
    data.put("health", 2);
    boolean hasDied = true;
    // Also reads ban_count: when the key is present this read sets the value, and otherwise the
    // earlier value stays.
    if (Files.exists(file)) {
        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject existing = JsonParser.parseReader(reader).getAsJsonObject();
            if (existing.has("ban_count")) {
                existingBanCount = existing.get("ban_count").getAsInt();
            }
            if (existing.has("hasDied")) {
                hasDied = existing.get("hasDied").getAsBoolean();
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read existing data for: " + uuid);
            e.printStackTrace();
        }
    }
    data.put("hasDied", hasDied);
    data.put("deathCount", 0);
    data.put("last_eaten", "");

    // Of the three reads, the last one that finds the key decides the ban_count written below.
    if (Files.exists(file)) {
        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject existing = JsonParser.parseReader(reader).getAsJsonObject();
            if (existing.has("ban_count")) {
                existingBanCount = existing.get("ban_count").getAsInt();
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read existing ban_count for: " + uuid);
            e.printStackTrace();
        }
    }
    data.put("ban_count", existingBanCount);


    // Creates the file if it is absent, but not the playerdata folder, so a missing folder ends in
    // the logged IOException.
    try (Writer writer = Files.newBufferedWriter(file)) {
        GSON.toJson(data, writer);
        System.out.println("[PlayerDataManager] Saved cleared revival data for UUID: " + uuid + " (ban_count = " + existingBanCount + ")");
    } catch (IOException e) {
        System.err.println("[PlayerDataManager] Failed to save cleared data for UUID: " + uuid);
        e.printStackTrace();
    }
    clearPlayer(uuid);
    // The in-memory flag is set to true even when the file kept a false hasDied from the old
    // record.
    FoodHeartsMod.setPlayerDeathFlag(uuid, true);
    FoodHeartsMod.setDeathCount(uuid, 0);  // Update in-memory death count
    LastEatenFoodTracker.set(uuid, ""); // Update in-memory last eaten

    setDeathCount(uuid, 0);
    // Writes back the same ban_count; if the write above failed and no file exists, this only logs
    // the missing file.
    preserveBanCount(uuid, world.method_8503(), existingBanCount);


}



    /**
     * Returns 0 when there is no file or ban_count key, or on an I/O error; malformed JSON is not
     * caught.
     */
    public static int getBanCount(UUID uuid, MinecraftServer server) {
        Path file = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid.toString() + ".json");
        if (!Files.exists(file)) return 0;

        try (BufferedReader reader = Files.newBufferedReader(file)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            if (data.has("ban_count")) {
                return data.get("ban_count").getAsInt();
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to read ban_count for UUID: " + uuid);
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Does nothing without a file, so no ban is counted for a UUID that was never saved. A missing
     * key counts as 0, so the first increment writes 1, and 2 becomes 3.
     */
    public static void incrementBanCount(UUID uuid, MinecraftServer server) {
        Path path = server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(uuid.toString() + ".json");
        if (!Files.exists(path)) return;

        try (BufferedReader reader = Files.newBufferedReader(path)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            int current = data.has("ban_count") ? data.get("ban_count").getAsInt() : 0;
            data.addProperty("ban_count", current + 1);

            try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(data, writer);
                System.out.println("[PlayerDataManager] Incremented ban_count to " + (current + 1) + " for UUID: " + uuid);
            }
        } catch (IOException e) {
            System.err.println("[PlayerDataManager] Failed to increment ban_count for UUID: " + uuid);
            e.printStackTrace();
        }
    }





}
