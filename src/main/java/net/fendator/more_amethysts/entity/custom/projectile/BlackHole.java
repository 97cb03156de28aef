/*
 * A short-lived entity that, on each m_8119_ call, draws particles, drags nearby living entities
 * toward a point near itself while an owner can be resolved, and calls explode on counts that are
 * multiples of 100. explode plays a sound, deals 10 damage in a tight box, spawns a particle star
 * when f_46443_ is false and then calls m_146870_, all inside an m_6084_ guard. The owner is held
 * as a UUID plus a cached Entity: setOwner fills both, getOwner re-resolves the UUID through
 * ServerLevel.m_8791_ when the cache is empty or gone, and m_7380_/m_7378_ carry only the UUID
 * under the "Owner" key.
 */
package net.fendator.more_amethysts.entity.custom.projectile;

import java.util.Random;
import java.util.UUID;

import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class BlackHole extends Entity {
    @javax.annotation.Nullable
    private UUID ownerUUID;
    @javax.annotation.Nullable
    private Entity cachedOwner;

    public BlackHole(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public BlackHole(Level pLevel, LivingEntity owner) {
        super(ModEntities.BLACK_HOLE.get(), pLevel);
        this.setOwner(owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Particles are emitted only when m_9236_().f_46443_ is false and f_19797_ is a multiple
        // of 15, e.g. at 15, 30 and 45, and not on the counts in between.
        if(!m_9236_().f_46443_ && f_19797_ % 15 == 0) {
            Utils.createParticleStar(this, m_9236_(), ParticleTypes.f_123799_, 1, 0.05, false, 2.0f, 3);

            // sphere of dust particles around the centre
            for(double i = 0; i <= Math.PI; i+=Math.PI/11) {
                // The outer angle i runs from 0 toward π in steps of π/11; sin(i) is the ring
                // radius and cos(i) the height, so i = 0 gives the top point (radius 0, y 1) and i
                // = π/2 the full-width equator (radius 1, y 0).
                double radius = Math.sin(i);
                double y = Math.cos(i);
                for(double a = 0; a < Math.PI*2; a+=Math.PI/11) {
                    // The inner angle a goes once round each ring in π/11 steps, so every point
                    // lies on a sphere of radius 1 about the entity's position.
                    double x = Math.cos(a) * radius;
                    double z = Math.sin(a) * radius;
                    Vec3 pos = this.m_20182_();
                    pos.m_82520_(x, y, z);

                    final Vector3f REDSTONE_PARTICLE_COLOR = Vec3.m_82501_(0).m_252839_();
                    Utils.spawnParticles(m_9236_(), new DustParticleOptions(REDSTONE_PARTICLE_COLOR, 3f), pos.f_82479_ + x, pos.f_82480_ + y, pos.f_82481_ + z, 1, 0.0, 0.0, 0.0, 0.0, false);

                    pos.m_82492_(x, y, z);
                }
            }
        }

        // The pull needs a resolved owner, because the filter casts getOwner() to LivingEntity and
        // excludes the owner itself; with no owner nothing is pulled.
        if (getOwner() != null){
            // Candidates lie in the bounding box grown by 3.5 on every axis, must pass m_6087_,
            // must fail m_5833_, and must not be ones that Utils.shouldHealEntity reports for the
            // owner.
            m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(3.5, 3.5, 3.5),
                (livingEntity -> livingEntity != getOwner() && livingEntity.m_6087_() && !livingEntity.m_5833_() && !Utils.shouldHealEntity((LivingEntity) getOwner(), livingEntity))
            ).forEach(targetEntity -> {
                // Each axis gets its own offset in [-1, 1), and y is lowered by 1 more, so for a
                // centre at y 64 the pull point lies between 62 and 64.
                Vec3 pullPoint = new Vec3(this.m_20182_().f_82479_ + new Random().nextDouble(-1, 1), this.m_20182_().f_82480_ - 1 + new Random().nextDouble(-1, 1), this.m_20182_().f_82481_ + new Random().nextDouble(-1, 1));
                Vec3 target = targetEntity.m_20182_();

                Vec3 diff = pullPoint.m_82546_(target);
                diff.m_82559_(new Vec3(1,1,1));
                // The vector from m_82546_ goes to m_20256_ unscaled on every call, and f_19789_
                // is reset to 0 for each pulled target.
                targetEntity.m_20256_(diff);
                targetEntity.f_19789_ = 0.0F;
            });
        }

        if(f_19797_ % 100 == 0) {
            explode();
        }
    }

    public void explode() {
        if(m_6084_()) {
            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.NEUTRAL, 3.0F, 1.0f);
            if (getOwner() != null){
                // Only entities in the bounding box grown by 1.1 are hit, with the same filter as
                // the pull.
                m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(1.1, 1.1, 1.1),
                    (livingEntity -> livingEntity != getOwner() && livingEntity.m_6087_() && !livingEntity.m_5833_() && !Utils.shouldHealEntity((LivingEntity) getOwner(), livingEntity))
                ).forEach(targetEntity -> {
                    // Each target takes 10 from the m_268989_ source, then has f_19789_ set to 0
                    // and m_20334_(0, 0, 0) applied.
                    targetEntity.m_6469_(this.m_269291_().m_268989_(), 10.0F);
                    targetEntity.f_19789_ = 0.0F;
                    targetEntity.m_20334_(0.0, 0.0, 0.0);
                });
            }
            if(!this.m_9236_().f_46443_) {
                Utils.createParticleStar(this, m_9236_(), ParticleTypes.f_123799_, 1, 0.0, false, 2.5f, 8);
            }
            m_146870_();
        }
    }

    public RandomSource getRandom(){
        return f_19796_;
    }

    /**
     * A null argument is ignored, which leaves any previous owner in place.
     */
    public void setOwner(@javax.annotation.Nullable Entity pOwner) {
        if (pOwner != null) {
            this.ownerUUID = pOwner.m_20148_();
            this.cachedOwner = pOwner;
        }
    }

    /**
     * The cache is returned while m_213877_ is false for it; otherwise a ServerLevel looks the
     * UUID up again and stores the result, which may be null, so a failed lookup is retried on the
     * next call; any other level returns null.
     */
    @javax.annotation.Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        } else {
            if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
                this.cachedOwner = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerUUID);
                return this.cachedOwner;
            } else {
                return null;
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        // The cache is cleared so that the next getOwner call resolves the UUID just read.
        if(compoundTag.m_128403_("Owner"))  {
            this.ownerUUID = compoundTag.m_128342_("Owner");
            this.cachedOwner = null;
        }
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        // Nothing is written without an owner, which matches the m_128403_ presence check on read.
        if(this.ownerUUID != null) {
            compoundTag.m_128362_("Owner", this.ownerUUID);
        }
    }
}
