// Stand-in for Minecraft's Vec3d (class_243): an exact position.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** ofCenter */
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
    }

    /** getX */
    public double method_10216() {
        return field_1352;
    }

    /** getY */
    public double method_10214() {
        return field_1351;
    }

    /** getZ */
    public double method_10215() {
        return field_1350;
    }

    @Override
    public String toString() {
        // Prints as x y z with spaces, unlike Minecraft's Vec3d, which prints (x, y, z).
        return field_1352 + " " + field_1351 + " " + field_1350;
    }
}
