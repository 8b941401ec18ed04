// Stand-in for Minecraft's BannedPlayerList (class_3335): bans by UUID, kept in banned-players.json.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

public class class_3335 {
    private static final Path FILE = Path.of("banned-players.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Map<UUID, class_3336> entries = new LinkedHashMap<>();

    public class_3335() {
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    JsonObject entry = element.getAsJsonObject();
                    GameProfile profile = new GameProfile(UUID.fromString(entry.get("uuid").getAsString()), entry.get("name").getAsString());
                    // The creation date, source and expiry are dropped on load and never saved, so
                    // every ban here is permanent, while the game keeps them and lets a ban
                    // expire.
                    entries.put(profile.getId(), new class_3336(profile, null, null, null, entry.get("reason").getAsString()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + FILE, e);
            }
        }
    }

    /** add */
    public void method_14633(class_3336 entry) {
        entries.put(entry.profile().getId(), entry);
        save();
    }

    /** remove */
    public void method_14635(GameProfile profile) {
        entries.remove(profile.getId());
        save();
    }

    /** get */
    public class_3336 method_14640(GameProfile profile) {
        return entries.get(profile.getId());
    }

    private void save() {
        JsonArray array = new JsonArray();
        for (class_3336 entry : entries.values()) {
            JsonObject json = new JsonObject();
            json.addProperty("uuid", entry.profile().getId().toString());
            json.addProperty("name", entry.profile().getName());
            json.addProperty("reason", entry.reason());
            array.add(json);
        }
        try (Writer writer = Files.newBufferedWriter(FILE)) {
            GSON.toJson(array, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + FILE, e);
        }
    }
}
