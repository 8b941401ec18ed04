// Stand-in for Brigadier's ArgumentType (com.mojang.brigadier.arguments): turns one input token into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
