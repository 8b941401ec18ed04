// Stand-in for Minecraft's Stats (class_3468): the custom statistic of ticks played.
package net.minecraft;

public class class_3468 {
    /** CUSTOM */
    public static final class_3448<class_2960> field_15419 = new class_3448<>();
    /** PLAY_TIME: ticks played */
    public static final class_2960 field_15417 = class_2960.method_60654("play_time");
}
