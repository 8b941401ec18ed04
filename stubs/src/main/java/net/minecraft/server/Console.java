// Stand-in for the dedicated server's console: one action a line from standard input, each effect printed.
// The actions are listed in the README.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1706;
import net.minecraft.class_1715;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Unlike the dedicated server's console, which only runs commands, lines here can also join
 * players, tick the server and act for a named player. A line that starts with a slash, or a name
 * followed by one, runs a command.
 */
class Console {
    private final MinecraftServer server;

    Console(MinecraftServer server) {
        this.server = server;
    }

    /** Reads actions until "stop" or the end of input, then stops the server. */
    void run() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) {
                continue;
            }
            try {
                handle(line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("[console] Cannot run '" + line.trim() + "': " + e.getMessage());
            }
            // Queued server tasks run after every line, even one that failed, while the game runs
            // them from its own tick loop.
            server.runTasks();
        }
        server.stop();
    }

    private void handle(String line) {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            server.method_3734().method_44252(server.method_3739(), line);
            return;
        }
        switch (words[0]) {
            case "join" -> server.method_3760().connect(words[1]);
            case "op" -> server.method_3760().addOperator(words[1]);
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    server.tick();
                }
                System.out.println("[tick] " + count + " ticks, server at tick " + server.method_3780());
            }
            case "block" -> {
                class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                class_2586 blockEntity = server.method_30002().method_8321(pos);
                System.out.println("[block] " + pos + ": " + server.method_30002().method_8320(pos) + (blockEntity == null ? "" : " " + blockEntity));
            }
            default -> {
                boolean command = words.length > 1 && words[1].startsWith("/");
                String name = command ? words[0] : words[1];
                class_3222 player = server.method_3760().method_14566(name);
                if (player == null) {
                    throw new IllegalArgumentException(name + " is not online");
                }
                if (command) {
                    class_2168 source = new class_2168(server, player, player.method_5477().getString(), server.method_3760().permissionLevel(player));
                    server.method_3734().method_44252(source, line.substring(words[0].length()).trim());
                } else {
                    act(player, words, line);
                }
            }
        }
    }

    private void act(class_3222 player, String[] words, String line) {
        String name = player.method_5477().getString();
        class_1937 world = player.method_51469();
        switch (words[0]) {
            case "leave" -> server.method_3760().disconnect(player);
            case "give" -> {
                class_1799 stack = new class_1799(class_1802.byId(words[2]));
                if (words.length > 3) {
                    class_2487 tag = new class_2487();
                    for (String key : List.of(words).subList(3, words.length)) {
                        tag.method_10556(key, true);
                    }
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                }
                player.setMainHand(stack);
                System.out.println("[give] " + name + ": " + stack);
            }
            case "eat" -> {
                player.setMainHand(new class_1799(class_1802.byId(words[2])));
                System.out.println("[eat] " + name + " eats " + player.method_6047().method_7909());
                player.consumeItem();
            }
            case "exhaust" -> {
                player.getHungerManager().addExhaustion(Float.parseFloat(words[2]));
                System.out.println("[exhaust] " + name + ": " + player.getHungerManager());
            }
            case "kill" -> {
                System.out.println("[kill] " + name);
                player.onDeath();
                if (server.method_3760().method_14602(player.method_5667()) == player) {
                    // A killed player respawns at once here, while in the game the player stays
                    // dead until their client asks to respawn.
                    server.method_3760().respawnPlayer(player, false, class_1297.class_5529.KILLED);
                }
            }
            case "craft" -> {
                class_1715 grid = new class_1715(3, 3);
                for (int slot = 0; slot < 9; slot++) {
                    grid.method_5447(slot, words[slot + 2].equals("-") ? new class_1799(null, 0) : new class_1799(class_1802.byId(words[slot + 2])));
                }
                class_1799 result = server.craft(grid);
                if (result == null) {
                    System.out.println("[craft] No recipe matches " + name + "'s grid");
                    return;
                }
                class_1277 resultInventory = new class_1277(1);
                resultInventory.method_5447(0, result);
                new class_1734(player, grid, resultInventory, 0, 0, 0).onTakeItem(player, result);
                player.setMainHand(result);
                System.out.println("[craft] " + name + " takes " + result);
            }
            case "anvil" -> {
                class_1706 anvil = new class_1706(player.method_6047(), line.split("\\s+", 3)[2]);
                anvil.updateResult();
                player.setMainHand(anvil.method_7611(2).method_7677());
                System.out.println("[anvil] " + name + " takes " + player.method_6047());
            }
            case "use" -> {
                class_1269 result = UseItemCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND);
                if (result == class_1269.field_5811 && !player.method_6047().method_7960()) {
                    result = player.method_6047().method_7909().use(world, player, class_1268.MAIN_HAND);
                }
                System.out.println("[use] " + name + ": " + result + ", hand " + player.method_6047());
            }
            case "spawnpoint" -> {
                class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                player.setRespawn(new class_3222.class_10766(class_1937.OVERWORLD, pos));
                System.out.println("[spawnpoint] " + name + ": " + pos);
            }
            case "status" -> {
                System.out.println("[status] " + name + ": health " + player.method_6032() + "/" + player.method_6063() + ", " + player.getHungerManager());
                System.out.println("[status] " + name + " effects: " + player.effects());
                System.out.println("[status] " + name + " hand: " + player.method_6047() + ", position: " + player.method_19538());
                server.method_3851().method_12893().forEach(advancement -> {
                    var obtained = player.method_14236().method_12882(advancement).method_734();
                    if (obtained.iterator().hasNext()) {
                        System.out.println("[status] " + name + " advancement " + advancement.id() + ": " + obtained);
                    }
                });
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }
}
