/*
 * An entity that gives off particles 0.9 above its position every 5 counts of f_19797_ when
 * f_46443_ is false, and removes itself on counts that are multiples of 81. While an owner
 * resolves, living entities in its bounding box grown by 0.25 that pass the shared filter get
 * effect f_19597_ on every call and 2 damage on counts divisible by 10. The owner is kept as a
 * UUID plus a cached Entity and is re-resolved on a ServerLevel as needed. A float scale is saved
 * under "scale" and read back, and getScale maps non-positive values to 1.
 */
package net.fendator.more_amethysts.entity.custom.projectile;

import java.util.UUID;

import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class IceSpikes extends Entity {
    private float scale;
    @javax.annotation.Nullable
    private UUID ownerUUID;
    @javax.annotation.Nullable
    private Entity cachedOwner;

    public IceSpikes(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public IceSpikes(Level pLevel, LivingEntity owner) {
        super(ModEntities.ICE_SPIKES.get(), pLevel);
        this.setOwner(owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if(f_19797_ % 5 == 0 && !m_9236_().f_46443_) {
            Utils.spawnParticles(m_9236_(), ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_()+0.9, this.m_20189_(), 2, 0, 0, 0, 0.04, false);
        }

        if (getOwner() != null){
            m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(0.25, 0.25, 0.25),
                (livingEntity -> livingEntity != getOwner() && livingEntity.m_6087_() && !livingEntity.m_5833_() && !Utils.shouldHealEntity((LivingEntity) getOwner(), livingEntity))
            ).forEach(targetEntity -> {
                // The counter limits damage: a target that stays inside takes 2 from m_269425_ at
                // counts 10, 20, 30 and so on, not on every call.
                if(f_19797_ % 10 == 0) {
                    targetEntity.m_6469_(this.m_269291_().m_269425_(), 2);
                }
                // The effect, with duration 50 and amplifier 1, is reapplied on every call, so it
                // lasts while contact lasts and for up to 50 counts after.
                targetEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1));
            });
        }

        // On counts that are multiples of 81 the sound plays without a side check, the 25-particle
        // burst spawns only when f_46443_ is false, and the entity is removed.
        if(f_19797_ % 81 == 0) {
            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 1.55f, 0.9f);
            if(!m_9236_().f_46443_) {
                Utils.spawnParticles(m_9236_(), ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_()+0.9, this.m_20189_(), 25, 0, 0, 0, 0.0575, false);
            }
            m_146870_();
        }
    }

    public RandomSource getRandom(){
        return f_19796_;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
    /**
     * A scale of 0 or below, including the 0 of a field never set, reads as 1; e.g. setScale(-2)
     * makes getScale() return 1, while setScale(1.5) makes it return 1.5.
     */
    public float getScale(){
        if(this.scale <= 0) {
            return 1;
        }
        return this.scale;
    }

    public void setOwner(@javax.annotation.Nullable Entity pOwner) {
        if (pOwner != null) {
            this.ownerUUID = pOwner.m_20148_();
            this.cachedOwner = pOwner;
        }
    }

    @javax.annotation.Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        } else {
            // With no live cache, only a ServerLevel can re-resolve the UUID; anywhere else null
            // is returned.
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
        if(compoundTag.m_128403_("Owner"))  {
            this.ownerUUID = compoundTag.m_128342_("Owner");
            this.cachedOwner = null;
        }
        // "scale" is read every time, while "Owner" is read only when present; getScale turns a
        // non-positive result into 1.
        this.scale = compoundTag.m_128457_("scale");
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        if(this.ownerUUID != null) {
            compoundTag.m_128362_("Owner", this.ownerUUID);
        }
        // This is written on every save, so each saved tag carries "scale" even if setScale was
        // never called.
        compoundTag.m_128350_("scale", this.scale);
    }
}
