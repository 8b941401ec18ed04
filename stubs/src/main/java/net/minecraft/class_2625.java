// Stand-in for Minecraft's SignBlockEntity (class_2625): the text on both sides of a sign.
package net.minecraft;

public class class_2625 extends class_2586 {
    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** getFrontText */
    public class_8242 method_49853() {
        return frontText;
    }

    /** setText */
    public boolean method_49840(class_8242 text, boolean front) {
        if (front) {
            frontText = text;
        } else {
            backText = text;
        }
        return true;
    }

    @Override
    public String toString() {
        return "front " + frontText + ", back " + backText;
    }
}
