// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and with what permission level.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final String name;
    private final int level;

    public class_2168(MinecraftServer server, class_1297 entity, String name, int level) {
        this.server = server;
        this.entity = entity;
        this.name = name;
        this.level = level;
    }

    public String name() {
        return name;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[to " + name + "] " + feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        System.out.println("[error to " + name + "] " + message.getString());
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return entity;
    }

    /** getPlayer: null unless a player runs the command */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(server, entity, name, level);
    }
}
