// Stand-in for Minecraft's Blocks (class_2246): air and the blocks the mod places.
package net.minecraft;

import java.util.Map;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("minecraft:air", Map.of(), null);
    /** CHEST */
    public static final class_2248 field_10034 = new class_2248("minecraft:chest", Map.of(class_2741.field_12481, class_2350.field_11043), class_2595::new);
    /** OAK_WALL_SIGN */
    public static final class_2248 field_10187 = new class_2551("minecraft:oak_wall_sign");
}
