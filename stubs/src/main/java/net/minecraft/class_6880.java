// Stand-in for Minecraft's RegistryEntry (class_6880) and RegistryEntry.Reference (class_6883): a value with its key.
package net.minecraft;

public interface class_6880<T> {
    class_5321<T> key();

    T value();

    static <T> class_6880<T> of(String id, T value) {
        return new class_6883<>(new class_5321<>(class_2960.method_60654(id)), value);
    }

    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        /** registryKey */
        public class_5321<T> method_40237() {
            return key;
        }
    }
}
