// Stand-in for Minecraft's CraftingInventory (class_1715): the crafting grid, slots row by row.
package net.minecraft;

public class class_1715 extends class_1277 implements class_8566 {
    private final int width;
    private final int height;

    public class_1715(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int method_17398() {
        return width;
    }

    @Override
    public int method_17397() {
        return height;
    }
}
