// Stand-in for Minecraft's BlockEntity (class_2586): extra data of the block at one position.
package net.minecraft;

public class class_2586 {
    private final class_2680 cachedState;

    public class_2586(class_2338 pos, class_2680 state) {
        this.cachedState = state;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** markDirty: the stand-in world keeps its blocks in memory, so there is nothing to save */
    public void method_5431() {
    }
}
