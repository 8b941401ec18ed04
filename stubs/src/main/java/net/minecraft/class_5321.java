// Stand-in for Minecraft's RegistryKey (class_5321): the id of a registered value.
package net.minecraft;

public record class_5321<T>(class_2960 value) {
    /** getValue */
    public class_2960 method_29177() {
        return value;
    }
}
