// Stand-in for Minecraft's Text (class_2561): a chat text whose string is what the console prints.
package net.minecraft;

public interface class_2561 {
    String getString();

    /** copy */
    class_5250 method_27661();

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
