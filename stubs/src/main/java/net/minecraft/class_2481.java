// Stand-in for Minecraft's NbtByte (class_2481): a byte, also how booleans are stored.
package net.minecraft;

import java.util.Optional;

public record class_2481(byte value) implements class_2520 {
    @Override
    public Optional<Boolean> method_68606() {
        return Optional.of(value != 0);
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
