// Stand-in for Minecraft's entity, with Forge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private static final Level LEVEL = new Level();
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level m_9236_() { // level
        return LEVEL;
    }
}
