// Stand-in for a player's connection: prints what the player is sent.
package net.minecraft.server.network;

import java.io.PrintStream;

public record ServerGamePacketListenerImpl(String name, PrintStream out) {
    public void m_9829_(Object packet) { // send
        out.println(name + " <- " + packet);
    }
}
