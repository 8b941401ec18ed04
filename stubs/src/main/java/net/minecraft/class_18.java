// Stand-in for Minecraft's PersistentState (class_18): the base of data saved with a world.
package net.minecraft;

public abstract class class_18 {
}
