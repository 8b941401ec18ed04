// Stand-in for Minecraft's PositionFlag (class_2709): which teleport coordinates are relative; the mod uses none.
package net.minecraft;

public enum class_2709 {
}
