// Stand-in for Minecraft's CriterionProgress (class_178).
package net.minecraft;

public class class_178 {
    boolean obtained;

    /** isObtained */
    public boolean method_784() {
        return obtained;
    }
}
