/*
 * Each test starts a StandInServer in a fresh temporary folder, often first writing
 * config/foodhearts.json with only the keys it changes. It then feeds console lines and checks the
 * printed output with assertInOrder, along with the JSON files left in the folder. Player files
 * are found through StandInServer.playerFile, which names them by the offline UUID of the player
 * name. The ban file config/foodhearts_bans.json is keyed by the uuid stored in that player file.
 * Two runs on one StandInServer reuse its folder, so bans and player data carry over a restart.
 */
package net.garsato.foodhearts;

import static net.garsato.foodhearts.StandInServer.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** Death, bans, the death chest, unbans, the Revival Orb, Ender Eyes, /foodhearts and saving. */
class DeathJobsTest {
    /**
     * Nine item ids passed to the craft command in this order: netherite ingots at positions one,
     * three, seven and nine, diamond blocks at two, four, six and eight, and the player head
     * fifth.
     */
    private static final String ORB_GRID = "netherite_ingot diamond_block netherite_ingot diamond_block player_head diamond_block netherite_ingot diamond_block netherite_ingot";

    /**
     * Parses a file, given by a path relative to the server's working folder, as one JSON object;
     * a file holding any other JSON value makes getAsJsonObject throw.
     */
    private static JsonObject json(StandInServer server, String path) throws Exception {
        return JsonParser.parseString(server.read(path)).getAsJsonObject();
    }

    @Test
    void resetNeedsPermissionLevelTwoAndAnOnlinePlayer() throws Exception {
        StandInServer server = new StandInServer();
        String out = server.run("join Alex", "eat Alex apple", "Alex /foodhearts reset Alex", "/foodhearts reset Bob", "/foodhearts reset Alex", "status Alex");

        // Alex lacks the permission level, and a node whose requirement fails is not matched at
        // all, so he gets the generic unknown-command error rather than a permission message. The
        // console may reset only an online player, so Bob, who never joined, is refused.
        assertInOrder(out, "[error to Alex] Unknown or incomplete command: foodhearts reset Alex", "[error to Server] Player not found or not online.",
                "[FoodHeartsMod] Deleted persistent data file for Alex", "[to Server] [FoodHeartsMod] Reset data for Alex", "[status] Alex: health 2.0/2.0");
        // After the reset, the foods array is saved empty and health is back to 2.0/2.0, one
        // heart, even though the apple had raised it.
        assertEquals("[]", json(server, StandInServer.playerFile("Alex")).get("foods").toString());
    }

    @Test
    void deathBelowTheLimitResetsProgressAndCountsTheDeath() throws Exception {
        // A limit of 2 keeps a single death below it; nicknames are switched on so that the
        // recolouring command shows in the output.
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"banAfterDeathsLimit\": 2, \"enableEssentialCommandsNicknames\": true}");
        String out = server.run("join Bob", "eat Bob apple", "kill Bob", "status Bob");

        // After one death the nickname is set yellow, whereas FoodJobsTest shows green for a
        // player who never died, and respawn health is 2.0 HP.
        assertInOrder(out, "[broadcast] Bob died", "[to Bob] You awaken... weaker than before.", "[respawn] Bob at 0.5 64.0 0.5",
                "[FoodHeartsMod] Respawn health set for Bob: 2.0 HP", "[command] Server: /nickname set Bob {\"text\":\"Bob\",\"color\":\"yellow\"}",
                "[status] Bob: health 2.0/2.0");
        // One death under the limit must not kick, and the output must contain no criteria line
        // for the advancement at all.
        assertFalse(out.contains("[kick]") || out.contains("ahealthyobsession: [hp"));
        JsonObject saved = json(server, StandInServer.playerFile("Bob"));
        assertEquals(1, saved.get("deathCount").getAsInt());
        // The apple had raised Bob to 1.5 hearts; dying drops the stored value back to 1.0 while
        // deathCount becomes 1.
        assertEquals(1.0f, saved.get("hearts").getAsFloat());
    }

    @Test
    void deathAtTheLimitLeavesAChestAndSignAndBansUntilTheScheduledUnban() throws Exception {
        // Limit 2 with a 60000 ms delay, which the scheduling line reports as 1 minutes.
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"banAfterDeathsLimit\": 2, \"autoUnbanDelayMillis\": 60000}");
        // Taken before the run so that the stored unban time can be bounded from both sides.
        long before = System.currentTimeMillis();
        // The second kill reaches the limit and the later join is refused. The block commands then
        // read back the chest at 0 64 0 and the sign beside it at 0 64 -1.
        String out = server.run("join Bob", "tick", "eat Bob apple", "kill Bob", "kill Bob", "join Bob", "block 0 64 0", "block 0 64 -1");

        // The chest holds Bob's head in slot 0, and the sign shows 1.0 hearts, zero foods and zero
        // days, so it records the values left after the first death reset the apple's gain.
        assertInOrder(out, "[FoodHeartsMod] deathCount incremented to 2 for Bob", "[block] 0 64 0 minecraft:chest[facing=north]",
                "[broadcast] Death chest location: 0, 64, 0", "[block] 0 64 -1 minecraft:oak_wall_sign[facing=north]",
                "[kick] Bob: Your soul has faded after 2 deaths. Darkness claims you.", "[broadcast] Bob was banished by the will of the gods.",
                "Unban scheduled in 1 minutes (Ban Count = 1)", "[join refused] Bob: You are banned from this server. Reason: Your soul has faded after 2 deaths.",
                "[block] 0 64 0: minecraft:chest[facing=north] slots {0=1 minecraft:player_head {minecraft:profile=Bob, minecraft:custom_name=Bob's Head}}",
                "[block] 0 64 -1: minecraft:oak_wall_sign[facing=north] front [Bob | ❤: 1.0 | Foods: 0 | Days: 0]");
        // Follows the uuid in Bob's player file into the ban file to read the absolute unban time
        // in milliseconds.
        long unbanTime = json(server, "config/foodhearts_bans.json").getAsJsonObject(json(server, StandInServer.playerFile("Bob")).get("uuid").getAsString()).get("unban_time").getAsLong();
        // The unban is scheduled at some moment within the run, so its time must lie between 60000
        // ms after the run started and 60000 ms after it ended.
        assertTrue(unbanTime >= before + 60000 && unbanTime <= System.currentTimeMillis() + 60000);
        // The ban count is kept in the player file as ban_count, matching the Ban Count = 1 in the
        // scheduling line.
        assertEquals(1, json(server, StandInServer.playerFile("Bob")).get("ban_count").getAsInt());
    }

    @Test
    void autoUnbanRunsOnATickAlsoAfterARestartAndTheNextJoinTeleports() throws Exception {
        // Limit 1 bans on the first death, and delay 0 makes the ban due at once, so the next tick
        // can lift it.
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"banAfterDeathsLimit\": 1, \"autoUnbanDelayMillis\": 0}");
        // The spawn point at 10 64 10 is where the join after the unban teleports Bob, to 9.5 64.5
        // 9.5. The final kill leaves him banned when the console closes and the server stops.
        String first = server.run("join Bob", "tick", "spawnpoint Bob 10 64 10", "kill Bob", "tick", "join Bob", "tick", "kill Bob");
        // A second run in the same folder is a restart: the first join is refused because the ban
        // was kept on disk, and a tick then lifts it.
        String second = server.run("join Bob", "tick", "join Bob", "eat Bob apple", "tick");

        assertInOrder(first, "[kick] Bob", "[FoodHeartsMod] Auto-unbanned player UUID", "[broadcast] Bob joined the game",
                "[teleport] Bob to 9.5 64.5 9.5", "[FoodHeartsMod] Teleported Bob to their bed/anchor spawn.", "[kick] Bob");
        assertInOrder(second, "[join refused] Bob", "[FoodHeartsMod] Auto-unbanned player UUID", "[broadcast] Bob joined the game", "[teleport] Bob");
    }

    @Test
    void autoUnbanWaitsWhileDisabledAndResumesAfterReloadconfig() throws Exception {
        // Delay 0 would unban on the next tick, but autoUnbanEnabled false holds the ban until the
        // reload.
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"banAfterDeathsLimit\": 1, \"autoUnbanDelayMillis\": 0, \"autoUnbanEnabled\": false}");
        // #write changes the file directly rather than through the console. The #await therefore
        // keeps the rewrite from landing before the server has read its config and refused the
        // join.
        String out = server.run("join Bob", "tick", "kill Bob", "tick", "join Bob", "#await [join refused] Bob",
                "#write config/foodhearts.json {\"autoUnbanEnabled\": true}", "/foodhearts reloadconfig", "tick", "join Bob");

        assertInOrder(out, "[kick] Bob", "[tick]", "[join refused] Bob: You are banned", "Config reloaded!", "[FoodHeartsMod] Auto-unbanned player UUID",
                "[broadcast] Bob joined the game");
    }

    @Test
    void revivalOrbIsCraftedRenamedAndUsedOnABannedPlayerWhoseNextBanLastsTwiceAsLong() throws Exception {
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"banAfterDeathsLimit\": 1, \"autoUnbanDelayMillis\": 60000}");
        // The first rename, Carl, names no banned player, so the use fails and leaves the eye in
        // hand. The second, bob in lower case, still revives the banned Bob and empties the hand.
        String out = server.run("join Bob", "join Alex", "tick", "kill Bob", "craft Alex " + ORB_GRID, "anvil Alex Carl", "use Alex",
                "anvil Alex bob", "use Alex", "join Bob", "tick", "kill Bob");

        // After the revival, the next ban is scheduled for 2 minutes with ban count 2, twice the
        // configured 60000 ms.
        assertInOrder(out, "Unban scheduled in 1 minutes (Ban Count = 1)", "[FoodHeartsMod] Tagged Eye of Ender as Revival Orb",
                "[anvil] Alex takes 1 minecraft:ender_eye {minecraft:custom_data={IsRevivalOrb:1b}, minecraft:custom_name=Carl}",
                "[to Alex] No banned player found with the name: Carl", "[use] Alex: FAIL, hand 1 minecraft:ender_eye",
                "[to Alex] You have revived bob!", "[sound to Alex] minecraft:item.totem.use", "[broadcast] Alex has revived bob using an Orb of Revival!",
                "[broadcast] Alex has made the advancement [Second Chances]", "[use] Alex: SUCCESS, hand empty",
                "[broadcast] Bob joined the game", "[teleport] Bob", "Unban scheduled in 2 minutes (Ban Count = 2)");
    }

    @Test
    void anEyeTaggedReviveOrbIsKeptAndAPlainOneIsThrown() throws Exception {
        // Per the expected hand line, the eye given with ReviveOrb carries that tag in its
        // custom_data. It stays in hand with an action-bar message, while only the plain eye is
        // thrown.
        String out = new StandInServer().run("join Alex", "give Alex ender_eye ReviveOrb", "use Alex", "give Alex ender_eye", "use Alex");

        assertInOrder(out, "[to Alex, action bar] This Orb is for revival, not for locating Strongholds.",
                "[use] Alex: SUCCESS, hand 1 minecraft:ender_eye {minecraft:custom_data={ReviveOrb:1b}}",
                "[throw] Alex throws an Eye of Ender", "[use] Alex: SUCCESS, hand empty");
        // Counts occurrences as pieces minus one; this holds only while the output does not end
        // with the searched text, since split drops trailing empty strings.
        assertEquals(1, out.split("\\[throw]").length - 1);
    }

    @Test
    void playerDataIsAutosavedEveryIntervalAndSavedOnLeaveAndStop() throws Exception {
        // An interval of 3 ticks lets a short run reach several autosaves; the whole run must
        // print exactly three.
        StandInServer server = new StandInServer().write("config/foodhearts.json", "{\"autosaveIntervalTicks\": 3}");
        // After Alex has left, his file is replaced with {}, so any later save of his data would
        // overwrite it.
        String out = server.run("join Alex", "join Bob", "tick 7", "eat Alex apple", "eat Bob apple", "eat Bob bread", "leave Alex",
                "#await Alex left the game", "#write " + StandInServer.playerFile("Alex") + " {}");

        assertEquals(3, out.split("Autosaved all player data").length - 1);
        // Bob's 2.0 hearts are 1.0 at join plus 0.5 each for apple and bread, saved when the
        // server stops after the console closes.
        assertEquals(2.0f, json(server, StandInServer.playerFile("Bob")).get("hearts").getAsFloat());
        // The {} surviving shows that neither an autosave nor the stop save rewrote the file of a
        // player who had left.
        assertEquals("{}", server.read(StandInServer.playerFile("Alex")));
        assertInOrder(out, "[broadcast] Alex left the game", "[server] Stopping the server", "[FoodHeartsMod] Saved player data for: Bob");
    }
}
