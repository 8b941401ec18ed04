// Stand-in for Minecraft's StatusEffect (class_1291): effects are told apart by their registry entry.
package net.minecraft;

public class class_1291 {
}
