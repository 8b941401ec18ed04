/*
 * Lets other code read or replace a player's stored list of eaten foods.
 */
package net.garsato.foodhearts.api;

import net.minecraft.class_2499;

public interface FoodHeartsAccess {
    class_2499 getFoodsEaten();
    void setFoodsEaten(class_2499 foodsEaten);
}
