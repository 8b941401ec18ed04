// Stand-in for Minecraft's ProfileComponent (class_9296): the profile a player head shows.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile profile) {
    @Override
    public String toString() {
        return profile.getName();
    }
}
