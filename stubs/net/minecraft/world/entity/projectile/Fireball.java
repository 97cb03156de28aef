// Stand-in for Minecraft's Fireball (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Fireball extends AbstractHurtingProjectile {
    public Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }

    public Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double x, double y, double z, Level level) {
        super(type, shooter, x, y, z, level);
    }
}
