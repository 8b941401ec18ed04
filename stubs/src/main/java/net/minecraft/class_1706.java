// Stand-in for Minecraft's AnvilScreenHandler (class_1706): slot 0 holds the item, slot 2 the renamed result.
package net.minecraft;

public class class_1706 {
    /** newItemName */
    private String field_7774;
    private final class_1277 inventory = new class_1277(3);

    public class_1706(class_1799 input, String newItemName) {
        inventory.method_5447(0, input);
        this.field_7774 = newItemName;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return new class_1735(inventory, index, 0, 0);
    }

    /** Computes the result: a copy of the item, named with the typed name. */
    public void updateResult() {
        class_1799 result = inventory.method_5438(0).copy();
        if (!result.method_7960() && !field_7774.isBlank()) {
            result.method_57379(class_9334.field_49631, class_2561.method_43470(field_7774));
        }
        inventory.method_5447(2, result);
    }
}
