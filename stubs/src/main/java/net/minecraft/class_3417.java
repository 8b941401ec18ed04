// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    /** ENTITY_EXPERIENCE_ORB_PICKUP */
    public static final class_3414 field_14627 = new class_3414(class_2960.method_60654("entity.experience_orb.pickup"));
    /** ITEM_TOTEM_USE */
    public static final class_3414 field_14931 = new class_3414(class_2960.method_60654("item.totem.use"));
    /** UI_TOAST_CHALLENGE_COMPLETE */
    public static final class_3414 field_15195 = new class_3414(class_2960.method_60654("ui.toast.challenge_complete"));
}
