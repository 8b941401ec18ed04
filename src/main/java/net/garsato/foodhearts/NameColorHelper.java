/*
 * Sets a player's nickname color from their death count (zero green, one yellow, two or more red)
 * by queuing a nickname command, only when the config flag is on.
 */
package net.garsato.foodhearts;

import net.minecraft.class_3222;

public class NameColorHelper {

    public static void applyDeathColor(class_3222 player) {
        if (!ModConfig.enableEssentialCommandsNicknames) return;

        int deathCount = PlayerDataManager.getDeathCount(player.method_5667());
        String color = "green";
        if (deathCount == 1) color = "yellow";
        else if (deathCount >= 2) color = "red";

        String json = String.format("{\"text\":\"%s\",\"color\":\"%s\"}",
                player.method_5477().getString(), color);

        var server = player.method_5682();
        // The command runs later on the server's executor, not inline, so the log line appears
        // only once that task runs.
        server.execute(() -> {
            server.method_3734().method_44252(server.method_3739().method_9206(4),
                    "/nickname set " + player.method_5477().getString() + " " + json);
            System.out.println("[NameColorHelper] Applied nickname color via command: " + json);
        });
    }
}
