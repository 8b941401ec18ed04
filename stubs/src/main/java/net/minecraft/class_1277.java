// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed number of slots, empty at first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final List<class_1799> stacks = new ArrayList<>();

    public class_1277(int size) {
        for (int i = 0; i < size; i++) {
            stacks.add(new class_1799(null, 0));
        }
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }
}
