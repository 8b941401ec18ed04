/*
 * Starts the server with no config file and walks one player through joining, one meal, ticks, a
 * config reload, leaving and stop, checking the startup and mixin lines in order.
 */
package net.garsato.foodhearts;

import static net.garsato.foodhearts.StandInServer.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void modStartsWritesDefaultConfigAndWeavesItsMixins() throws Exception {
        StandInServer server = new StandInServer();
        String out = server.run("join Alex", "status Alex", "eat Alex apple", "tick 5", "/foodhearts reloadconfig", "leave Alex", "stop");

        assertInOrder(out, "[FoodHeartsMod] Initialized!", "[server] Started", "[status] Alex: health 2.0/2.0",
                "[ItemStackMixin] Gained a heart from eating new food: minecraft:apple", "[tick] 5 ticks",
                "[to Server] [FoodHeartsMod] Config reloaded!", "[broadcast] Alex left the game", "[server] Stopping the server");
        JsonObject config = JsonParser.parseString(server.read("config/foodhearts.json")).getAsJsonObject();
        // The expected string lists ModConfig's public fields in declaration order with their
        // initial values.
        assertEquals("{\"enableEssentialCommandsNicknames\":false,\"autoUnbanEnabled\":true,\"autosaveIntervalTicks\":6000,"
                + "\"banAfterDeathsEnabled\":true,\"banAfterDeathsLimit\":3,\"autoUnbanDelayMillis\":3600000,"
                + "\"announceChestLocation\":true,\"hungerExhaustionMultiplier\":1.0}", config.toString());
        // 1.5 hearts is the starting heart plus 0.5 for the apple, saved after the leave.
        assertEquals(1.5f, JsonParser.parseString(server.read(StandInServer.playerFile("Alex"))).getAsJsonObject().get("hearts").getAsFloat());
    }
}
