// Stand-in for Minecraft's EnderEyeItem (class_1777): using one throws it and uses it up.
package net.minecraft;

public class class_1777 extends class_1792 {
    public class_1777(String path) {
        super(path);
    }

    @Override
    public class_1269 use(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_5998(hand).method_7934(1);
        System.out.println("[throw] " + user.method_5477().getString() + " throws an Eye of Ender");
        return class_1269.field_5812;
    }
}
