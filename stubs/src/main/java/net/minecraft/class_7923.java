// Stand-in for Minecraft's Registries (class_7923): the sound event registry.
package net.minecraft;

public class class_7923 {
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_3414::id);
}
