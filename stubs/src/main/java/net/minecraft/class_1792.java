// Stand-in for Minecraft's Item (class_1792): an item type, named by its registry id.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;

    public class_1792(String path) {
        this.id = class_2960.method_60654(path);
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_1792> method_40131() {
        return new class_6880.class_6883<>(new class_5321<>(id), this);
    }

    /** Right-click with the item in hand; most items do nothing. */
    public class_1269 use(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
