// Stand-in for Minecraft's AbstractHurtingProjectile (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    private Vec3 power = Vec3.f_82478_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter, pushed each tick along the given direction. */
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double x, double y, double z, Level level) {
        this(type, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        this.power = new Vec3(x, y, z).m_82541_().m_82490_(0.1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        moveAndHit();
        m_20256_(m_20184_().m_82490_(0.95).m_82549_(power));
    }

    @Override
    public boolean m_6087_() {
        return true;
    }
}
