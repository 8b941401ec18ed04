// Stand-in for Minecraft's LootContextPredicateValidator (class_8944): predicates are not evaluated here, so there is nothing to check.
package net.minecraft;

import java.util.Optional;

public class class_8944 {
    /** validateEntityPredicate */
    public void method_54966(Optional<class_5258> predicate, String path) {
    }
}
