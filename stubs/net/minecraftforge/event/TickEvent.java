// Stand-in for Forge's tick events.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;

public class TickEvent {
    public enum Phase { START, END }

    public static class PlayerTickEvent {
        public final Phase phase;
        /**
         * Forge's field is a Player; here it is any Entity.
         */
        public final Entity player;

        public PlayerTickEvent(Phase phase, Entity player) {
            this.phase = phase;
            this.player = player;
        }
    }
}
