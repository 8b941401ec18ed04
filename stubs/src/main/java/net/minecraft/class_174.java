// Stand-in for Minecraft's Criteria (class_174): the registry of advancement triggers, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_174 {
    private static final Map<String, class_4558<?>> CRITERIA = new HashMap<>();

    /** register */
    public static <T extends class_4558<?>> T method_767(String id, T criterion) {
        CRITERIA.put(class_2960.method_60654(id).toString(), criterion);
        return criterion;
    }

    public static class_4558<?> get(String id) {
        return CRITERIA.get(class_2960.method_60654(id).toString());
    }
}
