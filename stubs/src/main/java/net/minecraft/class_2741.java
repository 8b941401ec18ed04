// Stand-in for Minecraft's Properties (class_2741).
package net.minecraft;

public class class_2741 {
    /** HORIZONTAL_FACING */
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing");
}
