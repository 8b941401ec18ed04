/*
 * Each test runs a fresh StandInServer, feeds it join, eat, tick, exhaust and command lines, and
 * checks the printed output in order, sometimes also the saved player file. Health is shown in HP,
 * two per heart, so a new player's single heart reads 2.0/2.0 and each first meal of a tracked
 * food adds 0.5 hearts, or 1.0 HP. Occurrence counts use split on the output, with the same limit
 * noted in DeathJobsTest.
 */
package net.garsato.foodhearts;

import static net.garsato.foodhearts.StandInServer.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** Joining, eating, hearts, rewards, penalties, the cap, advancements, /foods and exhaustion. */
class FoodJobsTest {
    @Test
    void newPlayerGetsOneHeartAndReturningPlayerTheStoredHeartsWithSyncedCriteria() throws Exception {
        // Bob's file stores 5.5 hearts and one eaten food. Carl's stores 3.0 hearts and no foods
        // list, and the test expects him to be forced back to one heart.
        StandInServer server = new StandInServer().write(StandInServer.playerFile("Bob"), "{\"hearts\": 5.5, \"foods\": [\"minecraft:apple\"]}")
                .write(StandInServer.playerFile("Carl"), "{\"hearts\": 3.0}").write("config/foodhearts.json", "{\"enableEssentialCommandsNicknames\": true}");
        String out = server.run("join Alex", "join Bob", "join Carl", "tick", "status Alex", "status Bob", "status Carl");

        // 5.5 hearts are 11.0 HP and sync eleven criteria, hp_1 to hp_11, one per HP; the new
        // player Alex, at 2.0 HP, gets hp_1 and hp_2.
        assertInOrder(out, "[status] Alex: health 2.0/2.0", "Alex advancement foodhearts:husbandry/ahealthyobsession: [hp_1, hp_2]",
                "[status] Bob: health 11.0/11.0", "Bob advancement foodhearts:husbandry/ahealthyobsession: [hp_1, hp_2, hp_3, hp_4, hp_5, hp_6, hp_7, hp_8, hp_9, hp_10, hp_11]",
                "[status] Carl: health 2.0/2.0");
        assertTrue(out.contains("[FoodHeartsMod] Forced 1 heart on world creation for player: Carl"));
        // With nicknames enabled, a player with no deaths is recoloured green through a console
        // command.
        assertTrue(out.contains("[command] Server: /nickname set Alex {\"text\":\"Alex\",\"color\":\"green\"}"));
    }

    @Test
    void onlyTheFirstMealOfATrackedFoodGivesHalfAHeart() throws Exception {
        StandInServer server = new StandInServer();
        // The player file is copied right after the first heart and before the second apple, so
        // the copy shows the state after exactly one new food.
        String out = server.run("join Alex", "tick", "eat Alex apple", "#await Gained a heart", "#copy " + StandInServer.playerFile("Alex") + " saved.json",
                "eat Alex apple", "eat Alex ender_eye", "status Alex");

        assertInOrder(out, "[sound to Alex] minecraft:entity.experience_orb.pickup (players) at 0.5 64.0 0.5",
                "[status] Alex: health 3.0/3.0", "ahealthyobsession: [hp_1, hp_2, hp_3]");
        // The repeated apple and the ender eye add nothing: health stays at 3.0 HP and a heart is
        // granted only once.
        assertEquals(1, out.split("Granted a heart").length - 1);
        JsonObject saved = JsonParser.parseString(server.read("saved.json")).getAsJsonObject();
        assertEquals(1.5f, saved.get("hearts").getAsFloat());
        // Foods are saved as full ids with the minecraft namespace, even though the eat line said
        // only apple.
        assertEquals("[\"minecraft:apple\"]", saved.get("foods").toString());
    }

    @Test
    void onlyAnUnbrokenRunOfOneFoodGivesRisingPenalties() throws Exception {
        // The carrot runs of two are broken by apples and draw nothing; the closing run of five
        // carrots draws penalties from its third carrot on.
        String out = new StandInServer().run("join Alex", "eat Alex carrot", "eat Alex apple", "eat Alex carrot", "eat Alex carrot", "eat Alex apple",
                "eat Alex carrot", "eat Alex carrot", "eat Alex carrot", "eat Alex carrot", "eat Alex carrot");

        // Each step raises the hunger amplifier by 5 and its duration by 600 ticks: 4 for 600, 9
        // for 1200, 14 for 1800. Nausea joins at the fourth carrot and poison at the fifth.
        assertInOrder(out, "[eat] Alex eats minecraft:apple", "[eat] Alex eats minecraft:apple", "[eat] Alex eats minecraft:carrot",
                "[eat] Alex eats minecraft:carrot", "[eat] Alex eats minecraft:carrot", "[effect to Alex] minecraft:hunger amplifier 4 for 600 ticks",
                "[eat] Alex eats minecraft:carrot", "[effect to Alex] minecraft:nausea amplifier 0 for 300 ticks", "minecraft:hunger amplifier 9 for 1200 ticks",
                "[eat] Alex eats minecraft:carrot", "[effect to Alex] minecraft:poison amplifier 0 for 1200 ticks",
                "minecraft:nausea amplifier 0 for 600 ticks", "minecraft:hunger amplifier 14 for 1800 ticks");
        // Speed appears once, and there are three penalty messages, one for each penalised carrot.
        assertEquals(1, out.split("Speed applied").length - 1);
        assertEquals(3, out.split("applied to Alex for (repeating|extreme|overconsumption)").length - 1);
    }

    @Test
    void varietyRewardsWaitForTheCooldownAndGrowWithDifferentFoods() throws Exception {
        // Both players eat two foods, then Alex three and Bob four more new ones inside the
        // cooldown. The 61000 ms sleep plus a tick lets the next carrot pay out.
        String out = new StandInServer().run("join Alex", "join Bob", "eat Alex apple", "eat Alex bread", "eat Bob apple", "eat Bob bread",
                "eat Alex carrot", "eat Alex beef", "eat Alex chicken", "eat Bob carrot", "eat Bob beef", "eat Bob chicken", "eat Bob cod",
                "#await eats minecraft:cod", "#sleep 61000", "tick", "eat Alex carrot", "eat Bob carrot");

        assertInOrder(out, "[eat] Alex eats minecraft:bread", "[effect to Alex] minecraft:speed amplifier 0 for 600 ticks",
                "[eat] Bob eats minecraft:bread", "[effect to Bob] minecraft:speed amplifier 0 for 600 ticks");
        // No effect may appear between Alex's first carrot and the tick, so rewards earned inside
        // the cooldown wait.
        assertFalse(out.substring(out.indexOf("[eat] Alex eats minecraft:carrot"), out.indexOf("[tick]")).contains("[effect"));
        // Bob, with one more different food, gets speed 2 and strength 2, while Alex gets speed 1
        // and no strength; both get regeneration 0 for 400 ticks.
        assertInOrder(out, "[tick]", "[effect to Alex] minecraft:speed amplifier 1 for 600 ticks", "[effect to Alex] minecraft:regeneration amplifier 0 for 400 ticks",
                "[effect to Bob] minecraft:speed amplifier 2 for 600 ticks", "[effect to Bob] minecraft:regeneration amplifier 0 for 400 ticks",
                "[effect to Bob] minecraft:strength amplifier 2 for 400 ticks");
        assertFalse(out.contains("[effect to Alex] minecraft:strength"));
    }

    @Test
    void heartsStopAtTwentyOneAndAPlayerWhoNeverDiedGetsTheChallenge() throws Exception {
        List<String> lines = new ArrayList<>(List.of("join Alex"));
        // Every tracked food is eaten once, in the order EdibleFoodsList gives, followed by three
        // carrots, a run that the penalty test shows is penalised below the cap.
        EdibleFoodsList.getAllEdibleFoodIds().forEach(id -> lines.add("eat Alex " + id));
        lines.addAll(List.of("eat Alex carrot", "eat Alex carrot", "eat Alex carrot", "status Alex", "Alex /foods"));
        String out = new StandInServer().run(lines.toArray(String[]::new));

        // Forty new foods at 0.5 hearts each take the starting heart to 21 hearts, or 42.0 HP. A
        // player who never died also gets the challenge advancement and its toast sound.
        assertInOrder(out, "[broadcast] Alex has made the advancement [How Am I Still Alive?]", "[sound at Alex] minecraft:ui.toast.challenge_complete",
                "[status] Alex: health 42.0/42.0", "[to Alex] §aYou’ve eaten all tracked foods!");
        assertEquals(40, out.split("Granted a heart").length - 1);
        assertFalse(out.contains("penalty"), "a capped player gets no penalties");
    }

    @Test
    void foodsListsTheUneatenFoodsInOrderAndRefusesTheConsole() throws Exception {
        // Alex eats an apple first, so /foods must list the other 39 tracked foods and leave apple
        // out; from the console the command is refused as unknown.
        String out = new StandInServer().run("join Alex", "eat Alex apple", "Alex /foods", "/foods");

        // The order checked is baked_potato, then beef, then tropical_fish, each with its
        // namespace.
        assertInOrder(out, "[to Alex] §6Foods you haven't eaten yet:", "minecraft:baked_potato", "minecraft:beef", "minecraft:tropical_fish",
                "[command] Server: /foods", "[error to Server] Unknown or incomplete command: foods");
        assertEquals(39, out.split("§7• §f").length - 1);
        assertFalse(out.contains("§fminecraft:apple"));
    }

    @Test
    void exhaustionIsScaledByTheMultiplierThatReloadconfigReads() throws Exception {
        // #write changes the file directly, not through the console. The #await therefore holds
        // the write back until the first exhaust has run under the startup multiplier.
        String out = new StandInServer().run("join Alex", "exhaust Alex 2", "#await exhaustion 2.0",
                "#write config/foodhearts.json {\"hungerExhaustionMultiplier\": 1.5}", "/foodhearts reloadconfig", "exhaust Alex 2");

        // Exhaustion accumulates: 2.0 from the first call plus 2 × 1.5 = 3.0 from the second gives
        // 5.0, with hunger still at 20.
        assertInOrder(out, "[exhaust] Alex: hunger 20, exhaustion 2.0", "[to Server] [FoodHeartsMod] Config reloaded!", "[exhaust] Alex: hunger 20, exhaustion 5.0");
    }

    @Test
    void heartCountTriggerGrantsADatapackAdvancementAtItsMinimum() throws Exception {
        // A world datapack advancement with one criterion on the foodhearts:heart_count trigger
        // and min_hearts set to 3.
        StandInServer server = new StandInServer().write("world/datapacks/test/data/test/advancement/three_hearts.json",
                "{\"display\": {\"title\": \"Three Hearts\"}, \"criteria\": {\"three\": {\"trigger\": \"foodhearts:heart_count\", \"conditions\": {\"min_hearts\": 3}}}}");
        String out = server.run("join Alex", "eat Alex apple", "eat Alex bread", "eat Alex carrot", "eat Alex beef", "eat Alex cod");

        // Hearts go 1.5, 2.0, 2.5, then 3.0 with the beef, so the grant must come after the beef
        // and before the cod. It comes only once, even though the cod raises hearts further.
        assertInOrder(out, "[eat] Alex eats minecraft:beef", "[broadcast] Alex has made the advancement [Three Hearts]", "[eat] Alex eats minecraft:cod");
        assertTrue(out.indexOf("[Three Hearts]") > out.indexOf("[eat] Alex eats minecraft:beef"));
        assertEquals(1, out.split("\\[Three Hearts]").length - 1);
    }
}
