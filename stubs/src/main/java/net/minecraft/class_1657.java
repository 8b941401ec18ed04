// Stand-in for Minecraft's PlayerEntity (class_1657): profile, chat messages and hunger.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1702 hungerManager = new class_1702();

    protected class_1657(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(server, world, profile.getId(), profile.getName());
        this.profile = profile;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** sendMessage; an overlay message shows above the hotbar */
    public void method_7353(class_2561 message, boolean overlay) {
        // Prints the text with the player's name to standard output, where Minecraft shows it to
        // the player in game.
        System.out.println("[to " + profile.getName() + (overlay ? ", action bar] " : "] ") + message.getString());
    }

    public class_1702 getHungerManager() {
        return hungerManager;
    }

    @Override
    public void tick() {
        super.tick();
        hungerManager.update();
    }
}
