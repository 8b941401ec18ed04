/*
 * Holds a fixed set of item constants, filled once in the static block, that decides which items
 * count as tracked foods. isEdibleFood tests membership, and getAllEdibleFoodIds turns the same
 * set into ID strings for listings such as the uneaten-foods command.
 */
package net.garsato.foodhearts;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

public class EdibleFoodsList {

    /**
     * Only the static initializer adds to this private set and nothing removes from it, so every
     * lookup sees the same members.
     */
    private static final Set<class_1792> edibleFoods = new HashSet<>();

    static {
        edibleFoods.add(class_1802.field_8279);
        edibleFoods.add(class_1802.field_8512);
        edibleFoods.add(class_1802.field_8046);
        edibleFoods.add(class_1802.field_8186);
        edibleFoods.add(class_1802.field_8515);
        edibleFoods.add(class_1802.field_8229);
        edibleFoods.add(class_1802.field_8179);
        edibleFoods.add(class_1802.field_8726);
        edibleFoods.add(class_1802.field_8233);
        edibleFoods.add(class_1802.field_8176);
        edibleFoods.add(class_1802.field_8544);
        edibleFoods.add(class_1802.field_8373);
        edibleFoods.add(class_1802.field_8347);
        edibleFoods.add(class_1802.field_8261);
        edibleFoods.add(class_1802.field_8752);
        edibleFoods.add(class_1802.field_8509);
        edibleFoods.add(class_1802.field_8423);
        edibleFoods.add(class_1802.field_8551);
        edibleFoods.add(class_1802.field_8367);
        edibleFoods.add(class_1802.field_28659);
        edibleFoods.add(class_1802.field_8463);
        edibleFoods.add(class_1802.field_8071);
        edibleFoods.add(class_1802.field_20417);
        edibleFoods.add(class_1802.field_8497);
        edibleFoods.add(class_1802.field_8208);
        edibleFoods.add(class_1802.field_8748);
        edibleFoods.add(class_1802.field_8635);
        edibleFoods.add(class_1802.field_8389);
        edibleFoods.add(class_1802.field_8567);
        edibleFoods.add(class_1802.field_8323);
        edibleFoods.add(class_1802.field_8741);
        edibleFoods.add(class_1802.field_8504);
        edibleFoods.add(class_1802.field_8308);
        edibleFoods.add(class_1802.field_8511);
        edibleFoods.add(class_1802.field_8209);
        edibleFoods.add(class_1802.field_8680);
        edibleFoods.add(class_1802.field_8766);
        edibleFoods.add(class_1802.field_16998);
        edibleFoods.add(class_1802.field_8846);
        edibleFoods.add(class_1802.field_8429);
    }

    /**
     * Any item not added in the static block returns false.
     */
    public static boolean isEdibleFood(class_1792 item) {
        return edibleFoods.contains(item);
    }

    /**
     * Returns all IDs of edible food items (e.g., "minecraft:apple").
     */
    public static Set<String> getAllEdibleFoodIds() {
        // Builds a new HashSet on every call, so callers may change the result without touching
        // the stored items. Its order is unspecified, so sort it before showing it, as the command
        // does.
        Set<String> ids = new HashSet<>();
        for (class_1792 item : edibleFoods) {
            ids.add(item.method_40131().method_40237().method_29177().toString());
        }
        return ids;
    }
}
