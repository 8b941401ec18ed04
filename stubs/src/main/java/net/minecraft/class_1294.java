// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod gives.
package net.minecraft;

public class class_1294 {
    /** SPEED */
    public static final class_6880<class_1291> field_5904 = class_6880.of("speed", new class_1291());
    /** REGENERATION */
    public static final class_6880<class_1291> field_5924 = class_6880.of("regeneration", new class_1291());
    /** STRENGTH */
    public static final class_6880<class_1291> field_5910 = class_6880.of("strength", new class_1291());
    /** POISON */
    public static final class_6880<class_1291> field_5899 = class_6880.of("poison", new class_1291());
    /** NAUSEA */
    public static final class_6880<class_1291> field_5916 = class_6880.of("nausea", new class_1291());
    /** HUNGER */
    public static final class_6880<class_1291> field_5903 = class_6880.of("hunger", new class_1291());
}
