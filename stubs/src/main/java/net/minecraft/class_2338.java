// Stand-in for Minecraft's BlockPos (class_2338): whole-number block coordinates.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** ofFloored */
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    /** getX */
    public int method_10263() {
        return x;
    }

    /** getY */
    public int method_10264() {
        return y;
    }

    /** getZ */
    public int method_10260() {
        return z;
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** up */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** offset */
    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.dx, direction.dy, direction.dz);
    }

    @Override
    public String toString() {
        // Prints as x y z separated by spaces, unlike Minecraft's BlockPos, which prints
        // BlockPos{x=…, y=…, z=…}.
        return x + " " + y + " " + z;
    }
}
