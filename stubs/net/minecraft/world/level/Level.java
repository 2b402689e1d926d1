// Stand-in for Minecraft's level, on the server side.
package net.minecraft.world.level;

public class Level {
    public boolean m_5776_() { // isClientSide
        return false;
    }
}
