// Stand-in for Minecraft's BannedPlayerEntry (class_3336): who is banned and why.
package net.minecraft;

import java.util.Date;

import com.mojang.authlib.GameProfile;

public class class_3336 {
    private final GameProfile profile;
    private final String reason;

    public class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {
        this.profile = profile;
        // The creation date, source and expiry are ignored, unlike the game's entry.
        this.reason = reason;
    }

    public GameProfile profile() {
        return profile;
    }

    public String reason() {
        return reason;
    }
}
