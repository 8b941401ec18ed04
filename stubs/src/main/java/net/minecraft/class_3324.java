// Stand-in for Minecraft's PlayerManager (class_3324): the players online, operators, bans, joins and respawns.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final class_3335 banList = new class_3335();
    private final Set<UUID> operators = new HashSet<>();
    /** What the game would keep in a player's save while they are away. */
    private final Map<UUID, class_3222> leftPlayers = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** Offline mode: a player's UUID comes from the name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getPlayer by UUID */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** getPlayer by name, ignoring case */
    public class_3222 method_14566(String name) {
        return players.stream().filter(player -> player.method_5477().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getUserBanList */
    public class_3335 method_14563() {
        return banList;
    }

    /** broadcast */
    public void method_43514(class_2561 message, boolean overlay) {
        // Only prints here, while the game sends the message to every online player.
        System.out.println("[broadcast] " + message.getString());
    }

    public void addOperator(String name) {
        operators.add(offlineUuid(name));
        System.out.println("[op] Made " + name + " a server operator");
    }

    public int permissionLevel(class_3222 player) {
        return operators.contains(player.method_5667()) ? 4 : 0;
    }

    /** A player connects; a banned one is refused with the ban's reason. */
    public void connect(String name) {
        GameProfile profile = new GameProfile(offlineUuid(name), name);
        class_3336 ban = banList.method_14640(profile);
        if (ban != null) {
            System.out.println("[join refused] " + name + ": You are banned from this server. Reason: " + ban.reason());
            return;
        }
        // The game disconnects the player already online with that profile and lets the new login
        // in, while this stub refuses the newcomer.
        if (method_14602(profile.getId()) != null) {
            System.out.println("[join refused] " + name + " is already online");
            return;
        }
        server.method_3793().add(profile);
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        // Only the position and respawn point carry over from an earlier session here, while the
        // game restores the whole saved player.
        class_3222 previous = leftPlayers.remove(profile.getId());
        if (previous != null) {
            player.setPos(previous.method_19538());
            player.setRespawn(previous.method_67564());
        }
        player.field_13987 = new class_3244(server, player);
        players.add(player);
        method_43514(class_2561.method_43470(name + " joined the game"), false);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        leftPlayers.put(player.method_5667(), player);
        method_43514(class_2561.method_43470(player.method_5477().getString() + " left the game"), false);
    }

    /** The player presses Respawn: a new player entity takes the old one's place. */
    public class_3222 respawnPlayer(class_3222 player, boolean alive, class_1297.class_5529 removalReason) {
        class_3222 newPlayer = new class_3222(server, server.method_30002(), player.method_7334());
        newPlayer.field_13987 = player.field_13987;
        newPlayer.field_13987.setPlayer(newPlayer);
        newPlayer.copyFrom(player, alive);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, newPlayer, alive);
        class_3222.class_10766 respawn = newPlayer.method_67564();
        if (respawn != null) {
            class_2338 pos = respawn.comp_3684();
            // The stored spawn point is used as it is, while the game first checks that a bed or
            // anchor still stands there.
            newPlayer.setPos(new class_243(pos.x() + 0.5, pos.y(), pos.z() + 0.5));
        }
        players.set(players.indexOf(player), newPlayer);
        System.out.println("[respawn] " + newPlayer.method_5477().getString() + " at " + newPlayer.method_19538());
        return newPlayer;
    }
}
