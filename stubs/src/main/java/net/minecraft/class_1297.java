// Stand-in for Minecraft's Entity (class_1297): identity, server, world and position.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final UUID uuid;
    private final String name;
    protected final MinecraftServer server;
    protected class_3218 world;
    private class_243 pos;
    private float yaw;
    private float pitch;
    private final class_5819 random = new class_5819();

    protected class_1297(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        this.server = server;
        this.world = world;
        this.uuid = uuid;
        this.name = name;
        class_2338 spawn = world.method_43126();
        this.pos = new class_243(spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5);
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getUuidAsString */
    public String method_5845() {
        return uuid.toString();
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return server;
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }

    public void setPos(class_243 pos) {
        this.pos = pos;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return random;
    }

    /** teleport */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        // The flags and resetCamera arguments are ignored here, so x, y, z, yaw and pitch are
        // always set as absolute values, unlike Minecraft, where each flag makes its component
        // relative.
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        System.out.println("[teleport] " + name + " to " + pos);
        return true;
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        KILLED
    }
}
