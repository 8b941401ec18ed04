// Stand-in for Minecraft's World (class_1937): block states and block entities of one world, all loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60654("overworld"));

    /** isClient: this is the server's world */
    public final boolean field_9236 = false;
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
    }

    /** getBlockState: air where nothing was placed */
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlockState: replaces the block and its block entity */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        class_2586 blockEntity = state.block().createBlockEntity(pos, state);
        if (blockEntity == null) {
            blockEntities.remove(pos);
        } else {
            blockEntities.put(pos, blockEntity);
        }
        System.out.println("[block] " + pos + " " + state);
        return true;
    }

    /** updateListeners: tells clients of a change; the stand-in server has none */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        return new class_2338(0, 64, 0);
    }

    /** isAir */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).block() == class_2246.AIR;
    }
}
