// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions): a command failed to parse.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(String message) {
        super(message);
    }
}
