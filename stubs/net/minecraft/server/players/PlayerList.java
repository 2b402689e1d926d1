// Stand-in for Minecraft's list of online players, by name.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList extends LinkedHashMap<String, ServerPlayer> {
    public void m_240416_(Component message, boolean overlay) { // broadcastSystemMessage
        values().forEach(player -> player.m_213846_(message));
    }
}
