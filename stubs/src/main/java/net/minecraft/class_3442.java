// Stand-in for Minecraft's ServerStatHandler (class_3442): one player's statistics.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3442 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    /** getStat */
    public int method_15025(class_3445<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increase(class_3445<?> stat) {
        values.merge(stat, 1, Integer::sum);
    }
}
