package net.garsato.foodhearts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The mod's settings, kept in config/foodhearts.json under the names of the public fields below.
 * A missing file is written with the current values, which are the defaults until a file is read.
 */
public class ModConfig {

    /**
     * This is a relative path, so it resolves against the server's working directory.
     */
    private static final File CONFIG_FILE = new File("config/foodhearts.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static boolean enableEssentialCommandsNicknames = false;
    public static boolean autoUnbanEnabled = true;
    public static int autosaveIntervalTicks = 6000;
    public static boolean banAfterDeathsEnabled = true;
    public static int banAfterDeathsLimit = 3;
    public static long autoUnbanDelayMillis = 3600000L;
    public static boolean announceChestLocation = true;
    public static float hungerExhaustionMultiplier = 1.0f;

    /**
     * Reads the settings from disk. A key missing from the file keeps its current value; a file
     * that cannot be read is reported and changes nothing.
     */
    public static void load() {
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            for (Field field : ModConfig.class.getFields()) {
                if (json.has(field.getName())) {
                    field.set(null, GSON.fromJson(json.get(field.getName()), field.getType()));
                }
            }
            System.out.println("[FoodHeartsMod] Loaded config from " + CONFIG_FILE);
        } catch (Exception e) {
            System.err.println("[FoodHeartsMod] Failed to load config.");
            e.printStackTrace();
        }
    }

    /**
     * Writes every setting to disk.
     */
    public static void save() {
        JsonObject json = new JsonObject();

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            for (Field field : ModConfig.class.getFields()) {
                json.add(field.getName(), GSON.toJsonTree(field.get(null)));
            }
            GSON.toJson(json, writer);
            System.out.println("[FoodHeartsMod] Wrote default config to " + CONFIG_FILE);
        } catch (IOException | IllegalAccessException e) {
            System.err.println("[FoodHeartsMod] Failed to save config.");
            e.printStackTrace();
        }
    }
}
