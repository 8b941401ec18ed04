/*
 * Tags an Eye of Ender taken from a crafting result slot as a Revival Orb when the 3 by 3 grid
 * holds one fixed pattern. The tag is written into the stack's custom data as IsRevivalOrb true.
 */
package net.garsato.foodhearts.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1715;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_8566;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin extends class_1735 {

    @Shadow @Final private class_8566 field_7870;

    /**
     * Java requires a superclass constructor call here because the mixin class extends class_1735.
     */
    public CraftingResultSlotMixin() {
        super(null, 0, 0, 0);
    }

    /**
     * Injected at HEAD, so the grid is inspected before the original method runs, while its
     * ingredients are still in place.
     */
    @Inject(method = "onTakeItem", at = @At("HEAD"))
    private void onCraft(class_1657 player, class_1799 resultStack, CallbackInfo ci) {
        if (resultStack == null || !resultStack.method_31574(class_1802.field_8449)) {
            return;
        }

        // Only a crafting grid of type class_1715 is checked; any other input inventory leaves the
        // stack untagged.
        if (this.field_7870 instanceof class_1715 crafting) {
            if (matchesRevivalOrbRecipe(crafting)) {
                class_2487 tag = new class_2487();
                tag.method_10556("IsRevivalOrb", true); // Internal boolean tag
                // Replaces the whole custom data component with the new tag, so any other custom
                // data on the result is not kept.
                resultStack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

                System.out.println("[FoodHeartsMod] Tagged Eye of Ender as Revival Orb");
            }
        }
    }

    @Unique
    private boolean matchesRevivalOrbRecipe(class_1715 inv) {
        // Width and height must both be 3. Slots are read in reading order: 0, 2, 6 and 8 are
        // corners, 1, 3, 5 and 7 are edges, and 4 is the centre, with one required item per group.
        if (inv.method_17398() != 3 || inv.method_17397() != 3) return false;

        return inv.method_5438(0).method_31574(class_1802.field_22020) &&
                inv.method_5438(1).method_31574(class_1802.field_8603) &&
                inv.method_5438(2).method_31574(class_1802.field_22020) &&
                inv.method_5438(3).method_31574(class_1802.field_8603) &&
                inv.method_5438(4).method_31574(class_1802.field_8575) &&
                inv.method_5438(5).method_31574(class_1802.field_8603) &&
                inv.method_5438(6).method_31574(class_1802.field_22020) &&
                inv.method_5438(7).method_31574(class_1802.field_8603) &&
                inv.method_5438(8).method_31574(class_1802.field_22020);
    }

}
