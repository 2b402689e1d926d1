// Stand-in for Brigadier's command dispatcher: literal commands without arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.name(), command);
    }

    public int execute(String name, S source) {
        LiteralArgumentBuilder<S> command = commands.get(name);
        // Throws IllegalArgumentException, where Brigadier parses arguments too and throws
        // CommandSyntaxException.
        if (command == null) throw new IllegalArgumentException("Unknown command: " + name);
        return command.command().applyAsInt(new CommandContext<>(source));
    }
}
