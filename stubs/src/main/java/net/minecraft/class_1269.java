// Stand-in for Minecraft's ActionResult (class_1269): the outcome of using an item.
package net.minecraft;

public enum class_1269 {
    /** PASS */
    field_5811,
    /** SUCCESS */
    field_5812,
    /** FAIL */
    field_5814;

    @Override
    public String toString() {
        return new String[] {"PASS", "SUCCESS", "FAIL"}[ordinal()];
    }
}
