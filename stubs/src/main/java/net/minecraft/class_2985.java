// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): one player's progress on every advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Progress lives only in memory in this stub, while the game's tracker also saves it to the
 * player's advancement file.
 */
public class class_2985 {
    private final String playerName;
    private final class_3324 playerManager;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(String playerName, class_3324 playerManager) {
        this.playerName = playerName;
        this.playerManager = playerManager;
    }

    /** getProgress */
    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.id(), id -> new class_167(advancement.criteria().keySet()));
    }

    /** grantCriterion: false when the criterion is unknown or already obtained */
    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 advancementProgress = method_12882(advancement);
        boolean wasDone = advancementProgress.method_740();
        if (!advancementProgress.set(criterion, true)) {
            return false;
        }
        if (!wasDone && advancementProgress.method_740()) {
            // Every completed advancement is announced here; the game announces only those whose
            // display asks for chat, and it also hands out rewards.
            playerManager.method_43514(class_2561.method_43470(playerName + " has made the advancement [" + advancement.title() + "]"), false);
        }
        return true;
    }

    /** revokeCriterion */
    public boolean method_12883(class_8779 advancement, String criterion) {
        return method_12882(advancement).set(criterion, false);
    }
}
