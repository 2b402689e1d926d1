// Stand-in for Minecraft's command source: a player, or null for the console.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
    public ServerPlayer m_81375_() { // getPlayerOrException
        if (player == null) throw new IllegalStateException("A player is required to run this command here");
        return player;
    }
}
