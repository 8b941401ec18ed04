// Stand-in for Minecraft's Block (class_2248): a block type with its default properties and block entity.
package net.minecraft;

import java.util.Map;
import java.util.function.BiFunction;

public class class_2248 {
    private final String id;
    private final Map<class_2769<?>, Object> defaultProperties;
    private final BiFunction<class_2338, class_2680, class_2586> blockEntityFactory;

    public class_2248(String id, Map<class_2769<?>, Object> defaultProperties, BiFunction<class_2338, class_2680, class_2586> blockEntityFactory) {
        this.id = id;
        this.defaultProperties = defaultProperties;
        this.blockEntityFactory = blockEntityFactory;
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        // Builds a new state object on each call, where Minecraft returns one shared default
        // state.
        return new class_2680(this, defaultProperties);
    }

    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return blockEntityFactory == null ? null : blockEntityFactory.apply(pos, state);
    }

    @Override
    public String toString() {
        return id;
    }
}
