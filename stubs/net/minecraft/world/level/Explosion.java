// Stand-in for Minecraft's Explosion (the game is not served here); not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

/** An explosion as it was set off (the stand-in records it; nothing is broken or pushed). */
public class Explosion {
    public final Entity source;
    public final double x;
    public final double y;
    public final double z;
    public final float radius;
    public final boolean fire;
    public final Level.ExplosionInteraction interaction;

    public Explosion(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.interaction = interaction;
    }
}
