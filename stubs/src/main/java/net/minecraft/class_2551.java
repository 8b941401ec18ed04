// Stand-in for Minecraft's WallSignBlock (class_2551): a sign on a wall, facing away from it.
package net.minecraft;

import java.util.Map;

public class class_2551 extends class_2248 {
    /** FACING */
    public static final class_2769<class_2350> field_11726 = class_2741.field_12481;

    public class_2551(String id) {
        super(id, Map.of(field_11726, class_2350.field_11043), class_2625::new);
    }
}
