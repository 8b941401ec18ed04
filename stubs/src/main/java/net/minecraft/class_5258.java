// Stand-in for Minecraft's LootContextPredicate (class_5258): a predicate on the player, kept as its JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public record class_5258(JsonElement json) {
    /** CODEC */
    public static final Codec<class_5258> field_47234 = class_5258::new;
}
