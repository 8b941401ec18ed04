// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values, printed as {Key:1b}.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        entries.put(key, new class_2481((byte) (value ? 1 : 0)));
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** get */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** getBoolean: empty when the key is missing or not a number */
    public Optional<Boolean> method_10577(String key) {
        class_2520 element = entries.get(key);
        return element == null ? Optional.empty() : element.method_68606();
    }

    /** copy */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
