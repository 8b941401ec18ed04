/*
 * Grants a player every missing hp_N criterion of the foodhearts husbandry/ahealthyobsession
 * advancement, up to the HP their heart count implies.
 */
package net.garsato.foodhearts.advancement;

import net.minecraft.class_167;
import net.minecraft.class_178;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class AdvancementHelper {
    public static void syncHeartProgress(class_3222 player, int heartCount) {
        class_2960 advId = class_2960.method_60655("foodhearts", "husbandry/ahealthyobsession");
        class_8779 advEntry = player.method_5682().method_3851().method_12896(advId);

        if (advEntry == null) {
            System.out.println("[DEBUG] Advancement not found: " + advId);
            return;
        }

        class_167 progress = player.method_14236().method_12882(advEntry);
        // Each heart after the first counts as 2 HP. For example, 5 hearts give 8, which grants
        // hp_1 to hp_8. One heart or fewer grants nothing, and 22 or more hearts stop at 42.
        int hpToGrant = Math.min((heartCount - 1) * 2, 42); // cap at 42 hp

        for (int i = 1; i <= hpToGrant; i++) {
            String criterion = "hp_" + i;
            class_178 critProgress = progress.method_737(criterion);

            // Criterion names the advancement does not define come back null and are skipped, as
            // are criteria already obtained.
            if (critProgress != null && !critProgress.method_784()) {
                System.out.println("[DEBUG] Granting " + criterion);
                player.method_14236().method_12878(advEntry, criterion);
            }
        }
    }
}
