// Stand-in for Minecraft's LivingEntity (class_1309): health, max health, status effects and the held stack.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716.value());
    private float health = 20.0f;
    final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = new class_1799(null, 0);

    protected class_1309(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(server, world, uuid, name);
    }

    /** getAttributeInstance; max health is the only attribute here */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    /** getAttributeBaseValue */
    public double method_45326(class_6880<class_1320> attribute) {
        return method_5996(attribute).method_6201();
    }

    /** getHealth: never above max health, which may have been lowered since */
    public float method_6032() {
        return Math.min(health, method_6063());
    }

    /** setHealth, clamped to 0..max health */
    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) maxHealth.method_6201();
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return mainHand;
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public void setMainHand(class_1799 stack) {
        mainHand = stack;
    }

    /** addStatusEffect: replaces an effect of the same kind */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        System.out.println("[effect to " + method_5477().getString() + "] " + effect);
        return true;
    }

    public Collection<class_1293> effects() {
        return effects.values();
    }

    /** playSound: heard around the entity */
    public void method_56078(class_3414 sound) {
        System.out.println("[sound at " + method_5477().getString() + "] " + sound.id());
    }

    /** One server tick: effects run down. */
    public void tick() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
