// Stand-in for Minecraft's Registry (class_2378): hands out the registry entry of a value by its id.
package net.minecraft;

import java.util.function.Function;

public class class_2378<T> {
    private final Function<T, class_2960> ids;

    public class_2378(Function<T, class_2960> ids) {
        this.ids = ids;
    }

    /** getEntry */
    public class_6880<T> method_47983(T value) {
        return new class_6880.class_6883<>(new class_5321<>(ids.apply(value)), value);
    }
}
