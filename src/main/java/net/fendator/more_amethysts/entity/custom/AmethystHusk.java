/*
 * Defines a husk whose behaviour comes from one of seven strings attached at spawn: base, fire,
 * ice, wind, lightning, void or sculk. m_6518_ picks the string, and the tick, attack, death and
 * m_5825_ overrides each check for it to emit coloured dust, apply effects, teleport, summon
 * helper husks or drop the matching shard. The void and sculk abilities share one cooldown
 * counter, ability. The tick method counts it down, and the save and load methods carry it across
 * reloads. The tick method runs all of its own logic before calling the inherited tick.
 */
package net.fendator.more_amethysts.entity.custom;

import java.util.Random;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.particle.ModParticles;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class AmethystHusk extends Husk {
    public AmethystHusk(EntityType<? extends Husk> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Starts from the builder returned by Monster.m_33035_, overrides five attribute values with
     * this husk's own numbers, and adds f_22287_ with its default value.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22281_, 4.5D)
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.24150000438094145F)
                .m_22266_(Attributes.f_22287_);
    }

    /**
     * Restores the shared cooldown under the key "ability", so a husk that was saved mid-cooldown
     * does not get its ability back early.
     */
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        ability = compoundTag.m_128451_("ability");
    }

    /**
     * Writes the cooldown under the same "ability" key that the load method reads; the two keys
     * must match or the cooldown resets on reload.
     */
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("ability", ability);
    }

    /**
     * Always returns false, replacing the inherited answer for every variant.
     */
    protected boolean m_21527_() {
        return false;
    }

    // Cooldown in ticks before the void or sculk ability can be used again
    private int ability = 0;

    @Override
    public void m_8119_() {
        // Counted down once per call before any ability check, so a cooldown of 440 reaches 0 on
        // the 440th call and the ability can fire in that same call.
        if (ability > 0) {
            ability--;
        }
        if (m_19880_().contains("base")) {
            if (!m_9236_().f_46443_) {
                // The dust is emitted only when f_19797_ is a multiple of 10. Each variant below
                // repeats this step with its own particle type, about 0.6 below the m_146892_
                // height.
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
            }
        }
        if (m_19880_().contains("fire")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.FIRE_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
            }
        }
        if (m_19880_().contains("ice")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.ICE_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
            }
        }
        if (m_19880_().contains("wind")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.WIND_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
            }
            // Sits outside the f_46443_ check and runs on every call; the 100-tick effect is
            // renewed long before it lapses, so it stays on for as long as the wind string is
            // present.
            m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, false, false));
        }
        if (m_19880_().contains("lightning")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.LIGHTNING_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
            }
        }
        if (m_19880_().contains("void")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.VOID_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
                // Void and sculk both need a current target from m_5448_, a zero cooldown and no
                // STUN effect on this husk.
                if (m_5448_() != null) {
                    if (ability == 0 && !m_21023_(ModEffects.STUN.get())) {
                        // Teleport onto the current target when it is within reach
                        LivingEntity target = Utils.findTarget(this, 18.0f);
                        // The jump happens only if the entity found within 18 blocks is the very
                        // one held as the current target. Otherwise ability stays 0 and the check
                        // is retried on the next call.
                        if (target == m_5448_()) {
                            this.m_6021_(target.m_20182_().f_82479_, target.m_20182_().f_82480_, target.m_20182_().f_82481_);

                            Utils.spawnParticles(m_9236_(), ParticleTypes.f_123799_,
                                    m_20182_().f_82479_, m_146892_().f_82480_ - 0.275, m_20182_().f_82481_,
                                    15, 0, 0, 0, 0.04d, true);

                            // The cooldown is set only after a successful teleport. At one
                            // decrement per call, the next teleport is 440 calls away.
                            ability = 440;
                        }
                    }
                }
            }
        }
        if (m_19880_().contains("sculk")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.SCULK_AMETHYST_DUST.get(),
                            m_20182_().f_82479_, m_146892_().f_82480_ - 0.6, m_20182_().f_82481_,
                            5, 0, 0, 0, 0.035d, false);
                }
                if (m_5448_() != null) {
                    if (ability == 0 && !m_21023_(ModEffects.STUN.get())) {
                        // Every pass of the outer loop draws the same ring with radius 1. With
                        // count 24, 360 / 24 is the integer 15, so the points sit every 15 degrees
                        // and i from 0 to 23 closes the circle.
                        for (float r = 0.1f; r < 2.0f; r += 0.1f) {
                            int count = 24;
                            float radius = 1;

                            for (int i = 0; i < count; i++) {
                                double theta = Math.toRadians(360 / count) * i;
                                double x = Math.cos(theta) * radius;
                                double z = Math.sin(theta) * radius;
                                // The height comes from the block position m_20183_ rather than
                                // the exact position, so the ring sits on whole-block height.
                                Utils.spawnParticles(m_9236_(), ParticleTypes.f_123759_, m_20182_().f_82479_ + x, m_20183_().m_123342_(), m_20182_().f_82481_ + z,
                                        1, 0, 0, 0, 0.03d, false);
                            }
                        }

                        // Summon two plain husks that share this husk's target
                        Husk husk = new Husk(EntityType.f_20458_, this.m_9236_());
                        // Each helper copies this husk's m_146909_ value, its position and its
                        // current target, so it joins the fight in the same place.
                        husk.m_146926_(this.m_146909_());
                        husk.m_146884_(this.m_20182_());
                        husk.m_6710_(m_5448_());
                        // CLOUDING_MIND is copied with this husk's remaining duration, read
                        // through m_19557_, and at amplifier 0 whatever this husk's level is.
                        if (m_21023_(ModEffects.CLOUDING_MIND.get())) {
                            husk.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(),
                                    m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(),
                                    0, false, false, false));
                        }
                        // Each helper gets the "no_infected" string, and is a plain Husk rather
                        // than this class, so it gets no variant and never summons helpers of its
                        // own.
                        husk.m_20049_("no_infected");

                        Husk husk2 = new Husk(EntityType.f_20458_, this.m_9236_());
                        husk2.m_146926_(this.m_146909_());
                        husk2.m_146884_(this.m_20182_());
                        husk2.m_6710_(m_5448_());
                        if (m_21023_(ModEffects.CLOUDING_MIND.get())) {
                            husk2.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(),
                                    m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(),
                                    0, false, false, false));
                        }
                        husk2.m_20049_("no_infected");

                        // Both helpers are added to the world only after they are fully set up.
                        m_9236_().m_7967_(husk);
                        m_9236_().m_7967_(husk2);

                        // 20 * 60 = 1200 calls of cooldown, far longer than the 440 used by the
                        // void teleport.
                        ability = 20 * 60;
                    }
                }
            }
        }
        super.m_8119_();
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // nextInt(7) yields 0 to 6, one value per branch below, so exactly one variant string is
        // attached, each with a one-in-seven chance.
        int variant = new Random().nextInt(7);
        if (variant == 0) {
            m_20049_("base");
        } else if (variant == 1) {
            m_20049_("fire");
        } else if (variant == 2) {
            m_20049_("ice");
        } else if (variant == 3) {
            m_20049_("wind");
        } else if (variant == 4) {
            m_20049_("lightning");
        } else if (variant == 5) {
            m_20049_("void");
        } else if (variant == 6) {
            m_20049_("sculk");
        }
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public boolean m_5825_() {
        // The fire variant always answers true; every other variant keeps the inherited answer.
        if (m_19880_().contains("fire")) {
            return true;
        }
        return super.m_5825_();
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // If the inherited attack reports failure, no variant effect is applied and false is
        // passed on.
        if (!super.m_7327_(pEntity)) {
            return false;
        }
        // The branches are exclusive and checked in order fire, ice, lightning, so only one on-hit
        // effect applies per hit.
        if (m_19880_().contains("fire")) {
            pEntity.m_20254_(5);
        } else if (m_19880_().contains("ice")) {
            ((LivingEntity)pEntity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
        } else if (m_19880_().contains("lightning")) {
            // nextInt(100) < 20 is true for the 20 values 0 to 19, a 20% chance. A target that
            // already has STUN is not stunned again, so the 45-tick stun is not extended.
            if (new Random().nextInt(100) < 20 && !((LivingEntity)pEntity).m_21023_(ModEffects.STUN.get())) {
                ((LivingEntity) pEntity).m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 45, 0, false, false, false));

                // The sparks are spawned only when the target's level has f_46443_ false, matching
                // the other particle calls in this class.
                if (!pEntity.m_9236_().f_46443_) {
                    Utils.spawnParticles(pEntity.m_9236_(), ModParticles.ELECTRIC_SPARKS,
                            pEntity.m_20182_().f_82479_, pEntity.m_146892_().f_82480_ + 0.5F, pEntity.m_20182_().f_82481_,
                            25, 0.45d, 0.45d, 0.45d, 0.0025d, true);
                }
            }
        }
        return true;
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // The inherited death handling runs first; the infection roll and the drop below come
        // after it.
        super.m_6667_(pDamageSource);
        if (pDamageSource.m_7639_() instanceof Player) {
            // Only a death caused by a player counts. It then has a 50% chance to add 0.25
            // infection, and only in the dimension Level.f_46428_.
            if (new Random().nextBoolean() && m_9236_().m_46472_().equals(Level.f_46428_)) {
                AmethystInfectionManager.get(m_9236_()).addInfection(0.25d);
            }
        }
        // A separate 50% roll from the infection one. The first matching variant in this order
        // picks the shard, and the base variant drops a vanilla item, not a mod shard.
        if (new Random().nextBoolean()) {
            if (m_19880_().contains("base")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(Items.f_151049_));
            } else if (m_19880_().contains("fire")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.FIRE_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("ice")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.ICE_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("wind")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.WIND_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("lightning")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.LIGHTNING_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("void")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.VOID_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("sculk")) {
                Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(ModItems.SCULK_AMETHYST_SHARD.get()));
            }
        }
    }
}
