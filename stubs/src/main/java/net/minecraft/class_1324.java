// Stand-in for Minecraft's EntityAttributeInstance (class_1324): an entity's base value of one attribute.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.defaultValue();
    }

    /** setBaseValue */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /** getBaseValue */
    public double method_6201() {
        return baseValue;
    }
}
