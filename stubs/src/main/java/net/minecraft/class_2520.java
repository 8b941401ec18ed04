// Stand-in for Minecraft's NbtElement (class_2520): one NBT value.
package net.minecraft;

import java.util.Optional;

public interface class_2520 {
    /** asBoolean: empty unless the element is a number */
    default Optional<Boolean> method_68606() {
        return Optional.empty();
    }
}
