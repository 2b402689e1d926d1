// Stand-in for Minecraft's command helpers.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { // literal
        return new LiteralArgumentBuilder<>(name, null);
    }
}
