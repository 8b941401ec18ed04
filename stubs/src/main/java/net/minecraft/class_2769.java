// Stand-in for Minecraft's Property (class_2769): a named block-state property.
package net.minecraft;

public record class_2769<T>(String name) {
    @Override
    public String toString() {
        return name;
    }
}
