package net.garsato.foodhearts.mixin;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilScreenHandlerMixin {

    @Shadow private String field_7774;

    /**
     * Runs after the anvil output is computed, so everything set below overwrites that output.
     */
    @Inject(method = "updateResult", at = @At("TAIL"))
    private void preserveRevivalOrbTag(CallbackInfo ci) {
        class_1706 handler = (class_1706)(Object)this;
        class_1799 base = handler.method_7611(0).method_7677();
        class_1799 result = handler.method_7611(2).method_7677();

        // Custom data is carried over only when the base item's data has IsRevivalOrb set true.
        // Without it, the output's data is left as computed.
        class_9279 component = base.method_58694(class_9334.field_49628);
        if (component != null) {
            class_2487 tag = component.method_57463();
            boolean hasRevivalTag = tag.method_10577("IsRevivalOrb").orElse(false);

            if (hasRevivalTag) {
                class_2487 newTag = tag.method_10553(); // force deep copy before applying
                result.method_57379(class_9334.field_49628, class_9279.method_57456(newTag));
            }
        }

        // Handle renaming if present
        if (this.field_7774 != null && !this.field_7774.isEmpty()) {
            result.method_57379(class_9334.field_49631, class_2561.method_43470(this.field_7774));
        }
    }
}
