// Stand-in for Minecraft's AbstractCriterion (class_4558): a trigger that grants the criteria listening to it.
// The optional player predicate of the conditions is kept but not evaluated here.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

public abstract class class_4558<T extends class_4558.class_8788> {
    /** getConditionsCodec */
    public abstract Codec<T> method_54937();

    /** trigger: grants each criterion of this trigger whose conditions pass the test */
    @SuppressWarnings("unchecked")
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        for (class_8779 advancement : player.method_5682().method_3851().method_12893()) {
            advancement.criteria().forEach((name, criterion) -> {
                if (criterion.trigger() == this && predicate.test((T) criterion.conditions())) {
                    player.method_14236().method_12878(advancement, name);
                }
            });
        }
    }

    /** AbstractCriterion.Conditions */
    public interface class_8788 {
        Optional<class_5258> comp_2029();

        /** validate */
        void method_54938(class_8944 validator);
    }
}
