// Stand-in for Minecraft's BlockState (class_2680): a block with values for its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> properties;

    public class_2680(class_2248 block, Map<class_2769<?>, Object> properties) {
        this.block = block;
        this.properties = properties;
    }

    public class_2248 block() {
        return block;
    }

    /** contains */
    public boolean method_28498(class_2769<?> property) {
        return properties.containsKey(property);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        return (T) properties.get(property);
    }

    /** with */
    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> changed = new LinkedHashMap<>(properties);
        // Accepts a property the block lacks, where Minecraft throws, and always builds a new
        // state rather than returning a shared one.
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return block + (properties.isEmpty() ? "" : properties.toString().replace('{', '[').replace('}', ']').replace(", ", ","));
    }
}
