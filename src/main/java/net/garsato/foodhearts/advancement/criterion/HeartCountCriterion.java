/*
 * Advancement trigger that fires for a player once their heart count is at least a configured
 * minimum. trigger hands the current count to the base class, which tests it against each
 * listening advancement's Conditions through matches. Conditions are read from advancement JSON
 * through CODEC.
 */
package net.garsato.foodhearts.advancement.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;
import net.minecraft.class_8944;

public class HeartCountCriterion extends class_4558<HeartCountCriterion.Conditions> {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final HeartCountCriterion INSTANCE = new HeartCountCriterion();

    private HeartCountCriterion() {}

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, int currentHearts) {
        this.method_22510(player, conditions -> conditions.matches(currentHearts));
    }

    public static class Conditions implements class_4558.class_8788 {
        private final Optional<class_5258> player;
        private final int minHearts;

        /**
         * JSON without min_hearts fails to decode. The player field may be absent, in which case
         * it becomes Optional.empty().
         */
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                Codec.INT.fieldOf("min_hearts").forGetter(Conditions::minHearts)
        ).apply(instance, Conditions::new));

        public Conditions(Optional<class_5258> player, int minHearts) {
            this.player = player;
            this.minHearts = minHearts;
        }

        public Optional<class_5258> comp_2029() {
            return this.player;
        }

        public int minHearts() {
            return this.minHearts;
        }

        /**
         * The test is inclusive: with min_hearts 10, a count of 10 matches and 9 does not.
         */
        public boolean matches(int actualHearts) {
            return actualHearts >= this.minHearts;
        }

        @Override
        public void method_54938(class_8944 validator) {
            // Hands the optional player predicate to the validator under the .player path, so
            // problems are reported against that field.
            validator.method_54966(this.player, ".player");
        }
    }
}
