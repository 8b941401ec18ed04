// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier): holds the registered command trees,
// parses space-separated input against them and runs the matching command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /** Adds a top-level command; the builder itself is the tree node. */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /** Parses {@code input} (tokens separated by single spaces) and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] tokens = input.split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        Command<S> command = match(roots, tokens, 0, source, args);
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, args));
    }

    /** Depth-first search (literals before arguments); fills {@code args} and returns the command, or null. */
    private Command<S> match(List<ArgumentBuilder<S, ?>> children, String[] tokens, int i, S source,
                             Map<String, Object> args) {
        String token = tokens[i];
        for (int pass = 0; pass < 2; pass++) {
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }
                String argName = null;
                if (pass == 0 && child instanceof LiteralArgumentBuilder<?> literal) {
                    if (!literal.getLiteral().equals(token)) {
                        continue;
                    }
                } else if (pass == 1 && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        args.put(argument.getName(), argument.getType().parse(token));
                    } catch (CommandSyntaxException e) {
                        continue;
                    }
                    argName = argument.getName();
                } else {
                    continue;
                }
                Command<S> found = i + 1 == tokens.length
                        ? child.getCommand()
                        : match(child.getChildren(), tokens, i + 1, source, args);
                if (found != null) {
                    return found;
                }
                if (argName != null) {
                    args.remove(argName);
                }
            }
        }
        return null;
    }
}
