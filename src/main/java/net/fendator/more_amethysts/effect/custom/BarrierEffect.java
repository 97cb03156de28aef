/*
 * Implements a protective effect that, while active, acts on living entities and projectiles close
 * to its bearer. Both hooks grow the bearer's bounding box on every side. They skip the bearer
 * itself, entities where m_6087_ is false or m_5833_ is true, and any that Utils.shouldHealEntity
 * accepts for the bearer. Matches of one entity type are cast to Mob and get a reset: null is
 * passed to m_6710_, m_21335_ and m_6703_, every goal runs through m_8041_, and one memory is
 * erased. This happens once in m_6385_ and again on each tick, and server-side a particle ring is
 * drawn every seventh tick.
 */
package net.fendator.more_amethysts.effect.custom;

import java.util.List;

import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class BarrierEffect extends MobEffect {
    public BarrierEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    /**
     * Runs the superclass step first, then a one-off reset using a box grown by 2.55 per side,
     * slightly wider than the 2.5 the per-tick scan uses.
     */
    @Override
    public void m_6385_(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);
        Level level = pLivingEntity.m_9236_();

        // Find entities in range and calm them down
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, pLivingEntity.m_20191_().m_82377_(2.55, 2.55, 2.55), entity -> entity != pLivingEntity && entity.m_6087_() && !entity.m_5833_() && !Utils.shouldHealEntity(pLivingEntity, entity));
        entities.forEach(entity -> {
            if (entity.m_6095_().equals(EntityType.f_20558_)) {
                Mob mob = (Mob) entity;
                mob.m_6710_(null);
                mob.m_21335_(null);
                mob.m_6703_(null);
                mob.f_21346_.m_148105_().forEach(WrappedGoal::m_8041_);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            }
        });
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        Level level = pLivingEntity.m_9236_();

        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, pLivingEntity.m_20191_().m_82377_(2.5, 2.5, 2.5), entity -> entity != pLivingEntity && entity.m_6087_() && !entity.m_5833_() && !Utils.shouldHealEntity(pLivingEntity, entity));
        entities.forEach(entity -> {
            // Called with three zeros on every matched entity, not just the one type handled
            // below.
            entity.m_20334_(0,0,0);
            // Specifically handle mobs of this one type
            if (entity.m_6095_().equals(EntityType.f_20558_)) {
                Mob mob = (Mob) entity;
                mob.m_6710_(null);
                mob.m_21335_(null);
                mob.m_6703_(null);
                mob.f_21346_.m_148105_().forEach(WrappedGoal::m_8041_);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            }
        });

        // Projectiles come from a separate scan of the same 2.5 box, and the only filter compares
        // m_19749_ with the bearer, so none of the living-entity checks above apply to them.
        List<Projectile> projectiles = level.m_6443_(Projectile.class, pLivingEntity.m_20191_().m_82377_(2.5, 2.5, 2.5), projectile -> projectile.m_19749_() != pLivingEntity);
        projectiles.forEach(projectile -> {
            // Keeps the middle component read from m_20184_ and sets the other two to zero.
            projectile.m_20334_(0, projectile.m_20184_().f_82480_, 0);
        });

        // Only runs when f_46443_ is false and the tick counter f_19797_ is a multiple of 7, for
        // example on ticks 0, 7 and 14.
        if(!pLivingEntity.m_9236_().f_46443_ && pLivingEntity.f_19797_ % 7 == 0){
            // Float steps of 0.1 from 0.1 while below 2 give about 19 passes, with the exact count
            // set by float rounding near 2, and each pass draws the full ring again.
            for (float r = 0.1f; r < 2; r+= 0.1f) {
                int particleCount = 16;
                float radius = 2.5f;
                for (int i = 0; i < particleCount; i++) {
                    // Splits the circle into 16 steps of 22.5 degrees; for i = 4 the angle is 90
                    // degrees, so x is about 0 and z is 2.5.
                    double angle = (Math.toRadians(360.0 / particleCount) * i);
                    double x = Math.cos(angle) * radius;
                    double z = Math.sin(angle) * radius;

                    // Each point is the bearer's position plus the offset, raised 0.1 on y, with
                    // one particle and no spread.
                    Utils.spawnParticles(pLivingEntity.m_9236_(), ParticleTypes.f_123796_, pLivingEntity.m_20182_().f_82479_ + x, pLivingEntity.m_20182_().f_82480_ + 0.1, pLivingEntity.m_20182_().f_82481_ + z, 1, 0, 0, 0, 0.05, false);
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Any int modulo 1 is 0 (for example 37 % 1), so this returns true for every duration and
        // amplifier.
        return pDuration % 1 == 0;
    }
}
