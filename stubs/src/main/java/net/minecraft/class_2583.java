// Stand-in for Minecraft's Style (class_2583): only the colour is kept; the console prints plain text.
package net.minecraft;

public record class_2583(Integer color) {
    /** withColor */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }
}
