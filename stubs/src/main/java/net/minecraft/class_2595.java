// Stand-in for Minecraft's ChestBlockEntity (class_2595): a chest's 27 slots.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_2595 extends class_2586 implements class_1263 {
    private final Map<Integer, class_1799> slots = new TreeMap<>();

    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_1799 method_5438(int slot) {
        // An unfilled slot gives a new empty stack each call, where Minecraft returns its shared
        // empty stack.
        return slots.getOrDefault(slot, new class_1799(null, 0));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= 27) {
            throw new IndexOutOfBoundsException("Chest slot " + slot);
        }
        slots.put(slot, stack);
    }

    @Override
    public String toString() {
        return "slots " + slots;
    }
}
