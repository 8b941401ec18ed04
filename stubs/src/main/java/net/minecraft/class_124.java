// Stand-in for Minecraft's Formatting (class_124): the formattings the mod uses, with their colours.
package net.minecraft;

public enum class_124 {
    /** ITALIC */
    field_1056(null),
    /** GREEN */
    field_1060(0x55FF55),
    /** DARK_PURPLE */
    field_1064(0xAA00AA),
    /** GOLD */
    field_1065(0xFFAA00),
    /** AQUA */
    field_1075(0x55FFFF);

    public final Integer color;

    class_124(Integer color) {
        this.color = color;
    }
}
