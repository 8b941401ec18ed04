// Stand-in for Minecraft's Items (class_1802): the items the mod names, looked up by id for the console.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the items listed here, each registered under its printed id in a map that byId
 * searches, unlike Minecraft's Items, which registers every item of the game in its item registry.
 */
public class class_1802 {
    private static final Map<String, class_1792> BY_ID = new HashMap<>();

    /** APPLE */
    public static final class_1792 field_8279 = register(new class_1792("apple"));
    /** BAKED_POTATO */
    public static final class_1792 field_8512 = register(new class_1792("baked_potato"));
    /** BEEF */
    public static final class_1792 field_8046 = register(new class_1792("beef"));
    /** BEETROOT */
    public static final class_1792 field_8186 = register(new class_1792("beetroot"));
    /** BEETROOT_SOUP */
    public static final class_1792 field_8515 = register(new class_1792("beetroot_soup"));
    /** BREAD */
    public static final class_1792 field_8229 = register(new class_1792("bread"));
    /** CARROT */
    public static final class_1792 field_8179 = register(new class_1792("carrot"));
    /** CHICKEN */
    public static final class_1792 field_8726 = register(new class_1792("chicken"));
    /** CHORUS_FRUIT */
    public static final class_1792 field_8233 = register(new class_1792("chorus_fruit"));
    /** COOKED_BEEF */
    public static final class_1792 field_8176 = register(new class_1792("cooked_beef"));
    /** COOKED_CHICKEN */
    public static final class_1792 field_8544 = register(new class_1792("cooked_chicken"));
    /** COOKED_COD */
    public static final class_1792 field_8373 = register(new class_1792("cooked_cod"));
    /** COOKED_MUTTON */
    public static final class_1792 field_8347 = register(new class_1792("cooked_mutton"));
    /** COOKED_PORKCHOP */
    public static final class_1792 field_8261 = register(new class_1792("cooked_porkchop"));
    /** COOKED_RABBIT */
    public static final class_1792 field_8752 = register(new class_1792("cooked_rabbit"));
    /** COOKED_SALMON */
    public static final class_1792 field_8509 = register(new class_1792("cooked_salmon"));
    /** COOKIE */
    public static final class_1792 field_8423 = register(new class_1792("cookie"));
    /** DRIED_KELP */
    public static final class_1792 field_8551 = register(new class_1792("dried_kelp"));
    /** ENCHANTED_GOLDEN_APPLE */
    public static final class_1792 field_8367 = register(new class_1792("enchanted_golden_apple"));
    /** GLOW_BERRIES */
    public static final class_1792 field_28659 = register(new class_1792("glow_berries"));
    /** GOLDEN_APPLE */
    public static final class_1792 field_8463 = register(new class_1792("golden_apple"));
    /** GOLDEN_CARROT */
    public static final class_1792 field_8071 = register(new class_1792("golden_carrot"));
    /** HONEY_BOTTLE */
    public static final class_1792 field_20417 = register(new class_1792("honey_bottle"));
    /** MELON_SLICE */
    public static final class_1792 field_8497 = register(new class_1792("melon_slice"));
    /** MUSHROOM_STEW */
    public static final class_1792 field_8208 = register(new class_1792("mushroom_stew"));
    /** MUTTON */
    public static final class_1792 field_8748 = register(new class_1792("mutton"));
    /** POISONOUS_POTATO */
    public static final class_1792 field_8635 = register(new class_1792("poisonous_potato"));
    /** PORKCHOP */
    public static final class_1792 field_8389 = register(new class_1792("porkchop"));
    /** POTATO */
    public static final class_1792 field_8567 = register(new class_1792("potato"));
    /** PUFFERFISH */
    public static final class_1792 field_8323 = register(new class_1792("pufferfish"));
    /** PUMPKIN_PIE */
    public static final class_1792 field_8741 = register(new class_1792("pumpkin_pie"));
    /** RABBIT */
    public static final class_1792 field_8504 = register(new class_1792("rabbit"));
    /** RABBIT_STEW */
    public static final class_1792 field_8308 = register(new class_1792("rabbit_stew"));
    /** ROTTEN_FLESH */
    public static final class_1792 field_8511 = register(new class_1792("rotten_flesh"));
    /** SALMON */
    public static final class_1792 field_8209 = register(new class_1792("salmon"));
    /** SPIDER_EYE */
    public static final class_1792 field_8680 = register(new class_1792("spider_eye"));
    /** SUSPICIOUS_STEW */
    public static final class_1792 field_8766 = register(new class_1792("suspicious_stew"));
    /** SWEET_BERRIES */
    public static final class_1792 field_16998 = register(new class_1792("sweet_berries"));
    /** TROPICAL_FISH */
    public static final class_1792 field_8846 = register(new class_1792("tropical_fish"));
    /** COD */
    public static final class_1792 field_8429 = register(new class_1792("cod"));
    /** NETHERITE_INGOT */
    public static final class_1792 field_22020 = register(new class_1792("netherite_ingot"));
    /** DIAMOND_BLOCK */
    public static final class_1792 field_8603 = register(new class_1792("diamond_block"));
    /** PLAYER_HEAD */
    public static final class_1792 field_8575 = register(new class_1792("player_head"));
    /** ENDER_EYE */
    public static final class_1792 field_8449 = register(new class_1777("ender_eye"));

    private static class_1792 register(class_1792 item) {
        BY_ID.put(item.toString(), item);
        return item;
    }

    /**
     * An id that is not registered here throws IllegalArgumentException, whereas Minecraft's item
     * registry knows every item and gives air for an unknown id.
     */
    public static class_1792 byId(String id) {
        class_1792 item = BY_ID.get(class_2960.method_60654(id).toString());
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return item;
    }
}
