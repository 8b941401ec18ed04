// Stand-in for Minecraft's CraftingResultSlot (class_1734): the result slot; its input is the crafting grid.
package net.minecraft;

public class class_1734 extends class_1735 {
    /** input: the crafting grid */
    private final class_8566 field_7870;

    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.field_7870 = input;
    }

    /** Taking the result uses up one item from each filled grid slot. */
    public void onTakeItem(class_1657 player, class_1799 stack) {
        for (int slot = 0; slot < field_7870.method_17398() * field_7870.method_17397(); slot++) {
            field_7870.method_5438(slot).method_7934(1);
        }
    }
}
