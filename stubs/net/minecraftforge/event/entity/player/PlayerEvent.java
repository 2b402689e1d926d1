// Stand-in for Forge's player events, its parts named as the getters the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;

public class PlayerEvent {
    public record Clone(Entity getEntity, Entity getOriginal) {
    }

    public record PlayerLoggedInEvent(Entity getEntity) {
    }

    public record PlayerLoggedOutEvent(Entity getEntity) {
    }
}
