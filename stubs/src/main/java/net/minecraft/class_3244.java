// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    private class_3222 player;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return player;
    }

    public void setPlayer(class_3222 player) {
        this.player = player;
    }

    /** sendPacket: the sound packets the mod sends */
    public void method_14364(class_2767 packet) {
        System.out.println("[sound to " + player.method_5477().getString() + "] " + packet);
    }

    /** disconnect: kicks the player with a reason */
    public void method_52396(class_2561 reason) {
        System.out.println("[kick] " + player.method_5477().getString() + ": " + reason.getString());
        server.method_3760().disconnect(player);
    }
}
