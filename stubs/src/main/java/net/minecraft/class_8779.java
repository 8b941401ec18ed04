// Stand-in for Minecraft's AdvancementEntry (class_8779): a loaded advancement, its title and criteria.
package net.minecraft;

import java.util.Map;

public record class_8779(class_2960 id, String title, Map<String, Criterion> criteria) {
    /** One criterion: a registered trigger with its decoded conditions, or no trigger (never met by itself). */
    public record Criterion(class_4558<?> trigger, class_4558.class_8788 conditions) {
    }
}
