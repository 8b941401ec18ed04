// Stand-in for Minecraft's Hand (class_1268): the console's players use their main hand.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}
