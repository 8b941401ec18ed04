// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): the advancements read from data files.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    /** Criteria whose trigger is a registered criterion get their conditions decoded by its codec. */
    public void load(Map<class_2960, JsonObject> files) {
        files.forEach((id, json) -> {
            try {
                Map<String, class_8779.Criterion> criteria = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
                    JsonObject criterion = entry.getValue().getAsJsonObject();
                    class_4558<?> trigger = class_174.get(criterion.get("trigger").getAsString());
                    JsonElement conditions = criterion.has("conditions") ? criterion.get("conditions") : new JsonObject();
                    // An unregistered trigger gives a criterion with a null trigger and no
                    // conditions here, while the game refuses to load such an advancement.
                    criteria.put(entry.getKey(), new class_8779.Criterion(trigger, trigger == null ? null : trigger.method_54937().decode(conditions)));
                }
                JsonElement title = json.has("display") ? json.getAsJsonObject("display").get("title") : null;
                String name = title == null ? id.toString() : title.isJsonPrimitive() ? title.getAsString() : title.toString();
                advancements.put(id, new class_8779(id, name, criteria));
            } catch (RuntimeException e) {
                System.out.println("[advancements] Couldn't load " + id + ": " + e.getMessage());
            }
        });
        System.out.println("[advancements] Loaded " + advancements.size() + " advancements");
    }

    /** get */
    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    /** getAdvancements */
    public Collection<class_8779> method_12893() {
        return advancements.values();
    }
}
