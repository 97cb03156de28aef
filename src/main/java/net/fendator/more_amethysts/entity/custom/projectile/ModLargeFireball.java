/*
 * A Fireball subclass that explodes with its stored power when m_6532_ reports a hit and f_46443_
 * is false, or whenever its counter f_19797_ reaches a multiple of 60. explode, guarded by
 * m_6084_, makes an explosion with ExplosionInteraction.NONE, spawns 55 particles, applies
 * m_20254_(5) to filtered living entities nearby while m_19749_ is non-null, and removes itself. A
 * direct entity hit adds 5 damage. The power is saved as the float "ExplosionPower" and read back
 * only when it is stored with the matching tag type.
 */
package net.fendator.more_amethysts.entity.custom.projectile;

import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

public class ModLargeFireball extends Fireball {
    /**
     * Stays 1.0 for the constructor that takes no power and for tags that lack the key.
     */
    private float explosionPower = 1.0F;
    public ModLargeFireball(EntityType<? extends Fireball> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public ModLargeFireball(Level pLevel, LivingEntity pShooter, double pOffsetX, double pOffsetY, double pOffsetZ, float pExplosionPower) {
        super(ModEntities.FIREBALL.get(), pShooter, pOffsetX, pOffsetY, pOffsetZ, pLevel);
        this.explosionPower = pExplosionPower;
    }

    @Override
    public void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // The explode on hit runs only when f_46443_ is false, but the count-based explode in
        // m_8119_ has no such check.
        if (!m_9236_().f_46443_) {
            ForgeEventFactory.getMobGriefingEvent(m_9236_(), this.m_19749_());
            explode();
        }

    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if(f_19797_ % 60 == 0) {
            explode();
        }
    }

    public void explode() {
        if(m_6084_()) {
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.explosionPower, false, Level.ExplosionInteraction.NONE);
            if(!m_9236_().f_46443_) {
                Utils.spawnParticles(m_9236_(), ParticleTypes.f_123744_, m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, 55, 0, 0, 0, 0.175, false);
            }
            if (m_19749_() != null){
                // Entities in the bounding box grown by 3.75, other than m_19749_ and those that
                // Utils.shouldHealEntity reports, get m_20254_(5).
                m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(3.75, 3.75, 3.75),
                        (livingEntity -> livingEntity != m_19749_() && livingEntity.m_6087_() && !livingEntity.m_5833_() && !Utils.shouldHealEntity((LivingEntity) m_19749_(), livingEntity))
                ).forEach(targetEntity -> {
                    targetEntity.m_20254_(5);
                });
            }

            m_146870_();
        }
    }

    @Override
    public void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (!m_9236_().f_46443_) {
            Entity entity = pResult.m_82443_();
            Entity owner = m_19749_();
            // The 5 damage is attributed to this fireball and its owner, and the owner can be null
            // here.
            entity.m_6469_(this.m_269291_().m_269453_(this, owner), 5.0F);
            // m_19970_ is called only when the owner is a LivingEntity.
            if (owner instanceof LivingEntity) {
                m_19970_((LivingEntity)owner, entity);
            }

        }
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128350_("ExplosionPower", this.explosionPower);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A missing key or a different tag type leaves explosionPower unchanged.
        if (pCompound.m_128425_("ExplosionPower", Tag.f_178206_)) {
            this.explosionPower = pCompound.m_128457_("ExplosionPower");
        }

    }
}
