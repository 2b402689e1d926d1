// Stand-in for Minecraft's damage source: the killer (m_7639_, getEntity), or null.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity m_7639_) {
}
