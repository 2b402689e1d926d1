// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Entity {
    public final ServerGamePacketListenerImpl f_8906_; // connection
    public GameType gameMode;
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerGamePacketListenerImpl connection, GameType gameMode) {
        this.server = server;
        this.f_8906_ = connection;
        this.gameMode = gameMode;
    }

    public void m_213846_(Component message) { // sendSystemMessage
        f_8906_.m_9829_(message);
    }

    /**
     * Sends the bare mode here, whereas Minecraft sends a game-event packet and returns whether
     * the mode changed.
     */
    public void m_143403_(GameType gameMode) { // setGameMode
        this.gameMode = gameMode;
        f_8906_.m_9829_(gameMode);
    }

    public MinecraftServer m_20194_() { // getServer
        return server;
    }
}
