/*
 * Two server-side helpers that change a player's advancement progress. One may grant hp_1 of the
 * foodhearts husbandry/ahealthyobsession advancement. The other revokes every obtained criterion
 * of every loaded advancement. Both return without effect when the player has no server.
 */
package net.garsato.foodhearts.advancement;

import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

public class AdvancementManager {
    public static void updateAdvancementVisibility(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_2960 advancementId = class_2960.method_60654("foodhearts:husbandry/ahealthyobsession");
        class_8779 advancementEntry = server.method_3851().method_12896(advancementId);

        if (advancementEntry == null) return;

        class_167 progress = player.method_14236().method_12882(advancementEntry);

        // hp_1 is granted only when the progress already reports the advancement as done;
        // otherwise nothing changes.
        if (progress.method_740()) {
            player.method_14236().method_12878(advancementEntry, "hp_1");
        }
    }
    public static void resetAllCriteria(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        for (class_8779 advancement : server.method_3851().method_12893()) {
            class_167 progress = player.method_14236().method_12882(advancement);

            // This covers every loaded advancement, not only the foodhearts one, so all of the
            // player's obtained criteria are revoked.
            for (String criterion : progress.method_734()) {
                player.method_14236().method_12883(advancement, criterion);
            }
        }
    }

}
