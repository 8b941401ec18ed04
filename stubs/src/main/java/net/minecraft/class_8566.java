// Stand-in for Minecraft's RecipeInputInventory (class_8566): an inventory laid out as a crafting grid.
package net.minecraft;

public interface class_8566 extends class_1263 {
    /** getWidth */
    int method_17398();

    /** getHeight */
    int method_17397();
}
