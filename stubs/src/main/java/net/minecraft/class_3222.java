// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a connected player on the stand-in server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;
    private class_10766 respawn;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(server, world, profile);
    }

    /** getAdvancementTracker: one per player, kept by the server while it runs */
    public class_2985 method_14236() {
        return server.advancementTracker(method_7334());
    }

    /** getStatHandler */
    public class_3442 method_14248() {
        return server.statHandler(method_5667());
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return world;
    }

    /** getRespawn: the bed or anchor spawn point, if any */
    public class_10766 method_67564() {
        return respawn;
    }

    public void setRespawn(class_10766 respawn) {
        this.respawn = respawn;
    }

    /** The player dies: health drops to 0 and the death is announced. */
    public void onDeath() {
        method_6033(0);
        server.method_3760().method_43514(class_2561.method_43470(method_5477().getString() + " died"), false);
    }

    /** The new player made on respawn takes over the old one's spawn point. */
    public void copyFrom(class_3222 oldPlayer, boolean alive) {
        this.respawn = oldPlayer.respawn;
    }

    /** The player finishes eating the stack in hand. */
    public void consumeItem() {
        setMainHand(method_6047().finishUsing(world, this));
    }

    @Override
    public void tick() {
        super.tick();
        method_14248().increase(class_3468.field_15419.method_14956(class_3468.field_15417));
    }

    /** ServerPlayerEntity.Respawn */
    public record class_10766(class_5321<class_1937> comp_3683, class_2338 comp_3684) {
    }
}
