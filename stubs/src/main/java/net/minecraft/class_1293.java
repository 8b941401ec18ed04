// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its remaining ticks and amplifier.
package net.minecraft;

public class class_1293 {
    final class_6880<class_1291> effect;
    int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return effect.key().method_29177() + " amplifier " + amplifier + " for " + duration + " ticks";
    }
}
