// Stand-in for Minecraft's Direction (class_2350): the direction the mod's blocks face.
package net.minecraft;

public enum class_2350 {
    /** NORTH */
    field_11043("north", 0, 0, -1);

    private final String name;
    final int dx;
    final int dy;
    final int dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    @Override
    public String toString() {
        return name;
    }
}
