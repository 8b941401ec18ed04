// Stand-in for Minecraft's AdvancementProgress (class_167): which criteria of one advancement are obtained.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_167 {
    private final Map<String, class_178> criteria = new LinkedHashMap<>();

    public class_167(Collection<String> names) {
        names.forEach(name -> criteria.put(name, new class_178()));
    }

    /** Obtains or loses a criterion; false when it is unknown or already so. */
    boolean set(String name, boolean obtained) {
        class_178 criterion = criteria.get(name);
        if (criterion == null || criterion.method_784() == obtained) {
            return false;
        }
        criterion.obtained = obtained;
        return true;
    }

    /** getObtainedCriteria */
    public Iterable<String> method_734() {
        return criteria.keySet().stream().filter(name -> criteria.get(name).method_784()).toList();
    }

    /** getUnobtainedCriteria */
    public Iterable<String> method_731() {
        return criteria.keySet().stream().filter(name -> !criteria.get(name).method_784()).toList();
    }

    /** getCriterionProgress: null for a criterion the advancement does not have */
    public class_178 method_737(String name) {
        return criteria.get(name);
    }

    /** isDone: every criterion obtained */
    public boolean method_740() {
        return !criteria.isEmpty() && !method_731().iterator().hasNext();
    }
}
