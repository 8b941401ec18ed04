// Stand-in for Minecraft's EntityAttributes (class_5134): max health, 20 by default.
package net.minecraft;

public class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = class_6880.of("max_health", new class_1320(20.0));
}
