// Stand-in for Minecraft's dedicated server (MinecraftServer): one overworld saved under world/, its players,
// the advancements and shaped recipes of the data files, commands, ticks and the tasks handed to execute.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1715;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_3442;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

/**
 * Keeps a single overworld under world/, loads advancements and shaped recipes once at start, and
 * ticks only its players; unlike Minecraft's server it has no other dimensions.
 */
public class MinecraftServer {
    private final Path saveRoot = Path.of("world");
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private final class_3312 userCache = new class_3312();
    private final class_2170 commandManager = new class_2170();
    private final Map<UUID, class_2985> advancementTrackers = new HashMap<>();
    private final Map<UUID, class_3442> statHandlers = new HashMap<>();
    private final List<JsonObject> recipes = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    /** Loads the data files, registers the commands, starts and then reads the console until it stops. */
    public static void start() throws IOException, URISyntaxException {
        MinecraftServer server = new MinecraftServer();
        server.advancementLoader.load(server.readData("advancement"));
        server.recipes.addAll(server.readData("recipe").values());
        // Registry access and environment are passed as null here, whereas Minecraft passes real
        // values to command registration callbacks.
        CommandRegistrationCallback.EVENT.invoker().register(server.commandManager.getDispatcher(), null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println("[server] Started");
        new Console(server).run();
    }

    /** The JSON files under data/NAMESPACE/KIND/ on the class path and in world/datapacks/PACK/, by id. */
    private Map<class_2960, JsonObject> readData(String kind) throws IOException, URISyntaxException {
        List<Path> dataFolders = new ArrayList<>();
        // Only folder resources and unzipped pack folders are read, while Minecraft also loads
        // zipped datapacks.
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            if (url.getProtocol().equals("file")) {
                dataFolders.add(Path.of(url.toURI()));
            }
        }
        Path datapacks = saveRoot.resolve("datapacks");
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> packs = Files.list(datapacks)) {
                packs.map(pack -> pack.resolve("data")).filter(Files::isDirectory).forEach(dataFolders::add);
            }
        }
        Map<class_2960, JsonObject> files = new LinkedHashMap<>();
        for (Path data : dataFolders) {
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path folder = namespace.resolve(kind);
                    if (!Files.isDirectory(folder)) {
                        continue;
                    }
                    try (Stream<Path> walk = Files.walk(folder)) {
                        for (Path file : walk.filter(path -> path.toString().endsWith(".json")).toList()) {
                            String path = folder.relativize(file).toString().replace(File.separatorChar, '/');
                            try (Reader reader = Files.newBufferedReader(file)) {
                                files.put(class_2960.method_60655(namespace.getFileName().toString(), path.substring(0, path.length() - 5)),
                                        JsonParser.parseReader(reader).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        }
        return files;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getAdvancementLoader */
    public class_2989 method_3851() {
        return advancementLoader;
    }

    /** getUserCache */
    public class_3312 method_3793() {
        return userCache;
    }

    /** getSavePath */
    public Path method_27050(class_5218 savePath) {
        return saveRoot.resolve(savePath.relativePath());
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getWorld: the overworld is the only world */
    public class_3218 method_3847(class_5321<class_1937> key) {
        // Any other key, such as the nether or the end, gives null here; Minecraft's server
        // normally loads those worlds too.
        return key.equals(class_1937.OVERWORLD) ? overworld : null;
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCommandSource: the console, at permission level 4 */
    public class_2168 method_3739() {
        return new class_2168(this, null, "Server", 4);
    }

    /** Runs the task on the server thread, before the console reads its next line. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_2985 advancementTracker(GameProfile profile) {
        return advancementTrackers.computeIfAbsent(profile.getId(), uuid -> new class_2985(profile.getName(), playerManager));
    }

    public class_3442 statHandler(UUID uuid) {
        return statHandlers.computeIfAbsent(uuid, id -> new class_3442());
    }

    void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            player.tick();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    void stop() {
        System.out.println("[server] Stopping the server");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            playerManager.disconnect(player);
        }
        runTasks();
    }

    /** The result of the first shaped recipe that the 3x3 grid matches, anywhere in the grid, or null. */
    class_1799 craft(class_1715 grid) {
        for (JsonObject recipe : recipes) {
            if (!recipe.get("type").getAsString().equals("minecraft:crafting_shaped")) {
                continue;
            }
            List<String> rows = recipe.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
            for (int dy = 0; dy + rows.size() <= 3; dy++) {
                for (int dx = 0; dx + rows.get(0).length() <= 3; dx++) {
                    if (matches(grid, rows, recipe.getAsJsonObject("key"), dx, dy)) {
                        JsonObject result = recipe.getAsJsonObject("result");
                        return new class_1799(class_1802.byId(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(class_1715 grid, List<String> rows, JsonObject key, int dx, int dy) {
        for (int slot = 0; slot < 9; slot++) {
            int x = slot % 3 - dx;
            int y = slot / 3 - dy;
            char symbol = y >= 0 && y < rows.size() && x >= 0 && x < rows.get(y).length() ? rows.get(y).charAt(x) : ' ';
            class_1799 stack = grid.method_5438(slot);
            boolean fits = symbol == ' ' ? stack.method_7960()
                    : !stack.method_7960() && stack.method_7909() == class_1802.byId(key.get(String.valueOf(symbol)).getAsString());
            if (!fits) {
                return false;
            }
        }
        return true;
    }
}
