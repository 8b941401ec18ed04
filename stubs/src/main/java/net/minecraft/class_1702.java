// Stand-in for Minecraft's HungerManager (class_1702): food level and exhaustion.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float exhaustion;

    /** Exhaustion from actions such as sprinting, up to 40. */
    public void addExhaustion(float exhaustion) {
        this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0f);
    }

    /** Each tick, every 4 points of exhaustion cost one food level. */
    public void update() {
        while (exhaustion >= 4.0f) {
            exhaustion -= 4.0f;
            foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    @Override
    public String toString() {
        return "hunger " + foodLevel + ", exhaustion " + exhaustion;
    }
}
