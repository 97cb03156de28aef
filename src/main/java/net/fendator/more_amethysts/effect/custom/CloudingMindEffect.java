/*
 * Gives a Mob bearer a random new choice on each tick from the other mobs within a box grown 15
 * per side. For each mob found, m_6710_ is called with it on a fresh coin flip, so the last
 * winning flip in list order decides the final pick. A non-Mob bearer passes this effect to
 * m_21195_ instead. Server-side, three particles are spawned near the bearer every fifth tick.
 */
package net.fendator.more_amethysts.effect.custom;

import java.util.List;
import java.util.Random;

import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class CloudingMindEffect extends MobEffect {
    public CloudingMindEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        if(pLivingEntity instanceof Mob mob){
            //Apply confusion to the mob
            Level level = pLivingEntity.m_9236_();
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, mob.m_20191_().m_82377_(15.0, 15.0, 15.0), livingEntity -> livingEntity != mob && livingEntity instanceof Mob);
            entities.forEach(livingEntity -> {
                // With no other mob in range nothing is called; each mob found has a 50% chance,
                // so with three found there is a 1/8 chance that none is passed on.
                Random random = new Random();
                boolean chooseTarget = random.nextBoolean();
                if(chooseTarget){
                    mob.m_6710_(livingEntity);
                }
            });
        }else{
            pLivingEntity.m_21195_(this); //Remove effect from anything that is not a mob
        }
        // Runs on ticks that are multiples of 5 while f_46443_ is false; y comes from m_146892_
        // minus 0.6, not from the position used for x and z.
        if(pLivingEntity.f_19797_ % 5 == 0 && !pLivingEntity.m_9236_().f_46443_) {
            Utils.spawnParticles(pLivingEntity.m_9236_(), ParticleTypes.f_235898_, pLivingEntity.m_20182_().f_82479_, pLivingEntity.m_146892_().f_82480_ - 0.6, pLivingEntity.m_20182_().f_82481_, 3, 0, 0, 0, 0.035, false);
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Always true, since any int modulo 1 is 0.
        return pDuration % 1 == 0;
    }
}
