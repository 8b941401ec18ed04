// Stand-in for Minecraft's PlaySoundS2CPacket (class_2767): a sound sent to one player's client.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
    @Override
    public String toString() {
        return sound.key().method_29177() + " (" + category + ") at " + x + " " + y + " " + z;
    }
}
