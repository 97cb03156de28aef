// Stand-in for Minecraft's AbstractArrow (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_());
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        moveAndHit();
    }

    /** Hurts by its speed times its base damage; a burning arrow sets the target burning. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        float damage = (float) Math.ceil(m_20184_().m_82553_() * baseDamage);
        if (m_6060_()) {
            result.m_82443_().m_20254_(5);
        }
        if (result.m_82443_().m_6469_(m_269291_().m_269104_(this, m_19749_()), damage) && result.m_82443_() instanceof LivingEntity living) {
            m_7761_(living);
        }
        // The game keeps a piercing arrow going and, when the hurt fails, bounces the arrow back
        // instead of removing it; this stub always removes it.
        m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        m_20334_(0, 0, 0);
    }

    protected void m_7761_(LivingEntity target) {
    }
}
