// Stand-in for Minecraft's NbtComponent (class_9279): custom data, an NBT compound kept as a copy.
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of: copies the compound */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    /** getNbt: the live compound */
    public class_2487 method_57463() {
        return nbt;
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
