/*
 * A Creeper subclass whose behaviour depends on which of seven string tags (base, fire, ice, wind,
 * lightning, void, sculk) it carries, and m_6518_ adds one of them at random. Each call to m_8119_
 * counts down the ability cooldown, gives off dust particles for each tag it finds, keeps an
 * effect on wind creepers, and lets sculk creepers summon two plain Creepers at their target.
 * m_5834_ applies a chance-based effect for the first tag it matches before deferring to super,
 * and m_6667_ may add infection and drop a shard for the matching tag. The cooldown is the only
 * state of its own, and it is saved and restored through m_7380_ and m_7378_.
 */
package net.fendator.more_amethysts.entity.custom;

import java.util.Random;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.particle.ModParticles;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class AmethystCreeper extends Creeper {

    public AmethystCreeper(EntityType<? extends Creeper> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the Monster defaults and overrides two attributes, f_22276_ to 40.0 and f_22279_
     * to 0.2625.
     */
    public static AttributeSupplier.Builder m_32318_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22279_, 0.2625D);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Reads back the cooldown written by m_7380_ under the same "ability" key, so a saved
        // sculk creeper resumes its wait instead of being able to summon again at once.
        this.ability = compoundTag.m_128451_("ability");
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("ability", this.ability);
    }

    @Override
    protected boolean m_21527_() {
        // Answers false whatever the Creeper superclass would return.
        return false;
    }

    /**
     * Sculk summon cooldown, counted in calls to m_8119_: 0 means ready, a summon sets it to 1200,
     * and each call lowers it by one but never below 0.
     */
    private int ability = 0;

    @Override
    public void m_8119_() {
        // The decrement comes before the summon check in the same call. After a summon sets 1200,
        // calls 1 to 1199 leave it positive, and call 1200 brings it to 0 and can summon again in
        // that same call.
        if (this.ability > 0) {
            this.ability--;
        }

        // Each tag is tested on its own, so a creeper with several tags gets several dust streams.
        // Bursts happen only when f_19797_ is a multiple of 10 (0, 10, 20 and so on): five
        // particles at the m_20182_ x and z, 0.6 below the m_146892_ height, with speed 0.035.
        if (m_19880_().contains("base") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
        }
        if (m_19880_().contains("fire") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.FIRE_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
        }
        if (m_19880_().contains("ice") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.ICE_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
        }
        // Unlike the other tags, the wind branch applies its effect outside the f_46443_ check.
        if (m_19880_().contains("wind")) {
            if (!m_9236_().f_46443_) {
                if (this.f_19797_ % 10 == 0) {
                    Utils.spawnParticles(m_9236_(), ModParticles.WIND_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
                }
            }
            // A fresh 100-long instance at amplifier 0 is applied on every call, so the effect
            // never runs out while the tag is present. All three flags are false.
            m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, false, false));
        }
        if (m_19880_().contains("lightning") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.LIGHTNING_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
        }
        if (m_19880_().contains("void") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.VOID_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
        }
        if (m_19880_().contains("sculk") && !m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(m_9236_(), ModParticles.SCULK_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 5, 0, 0, 0, 0.035, false);
            }
            // Summons two creepers at the target, then waits 1200 ticks before doing it again
            if (this.m_5448_() != null) {
                // A summon needs a target from m_5448_, a cooldown of 0, and no STUN effect. While
                // stunned, ability stays at 0, so the summon is tried again on every call until
                // STUN is gone.
                if (this.ability == 0) {
                    if (!this.m_21023_(ModEffects.STUN.get())) {
                        for (float r = 0.1f; r < 2f; r += 0.1f) {
                            int count = 24;
                            float radius = 1;

                            for (int i = 0; i < count; i++) {
                                // 360 / count is integer division, so with 24 points each step is
                                // 15 degrees and the ring closes exactly at radius 1 around the
                                // creeper. A count that does not divide 360, such as 25, would
                                // truncate to 14 degrees and leave a gap.
                                double theta = Math.toRadians(360 / count) * i;
                                double x = Math.cos(theta) * radius;
                                double z = Math.sin(theta) * radius;
                                Utils.spawnParticles(m_9236_(), ParticleTypes.f_123759_, this.m_20182_().f_82479_ + x, this.m_20183_().m_123342_(), this.m_20182_().f_82481_ + z, 1, 0, 0, 0, 0.03, false);
                            }
                        }

                        // Each summoned Creeper copies this creeper's m_146909_ value, its
                        // m_20182_ position and its m_5448_ target before it is added.
                        final Creeper creeper = new Creeper(EntityType.f_20558_, m_9236_());

                        creeper.m_146926_(this.m_146909_());
                        creeper.m_146884_(this.m_20182_());
                        creeper.m_6710_(this.m_5448_());
                        // The effect lookup sits behind the same m_21023_ check, so m_21124_ is
                        // only asked for an effect this creeper reports having. The copy keeps the
                        // remaining m_19557_ value at amplifier 0.
                        if (m_21023_(ModEffects.CLOUDING_MIND.get())) {
                            creeper.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(), 0, false, false, false));
                        }
                        creeper.m_20049_("no_infected");
                        final Creeper otherCreeper = new Creeper(EntityType.f_20558_, m_9236_());

                        otherCreeper.m_146926_(this.m_146909_());
                        otherCreeper.m_146884_(this.m_20182_());
                        otherCreeper.m_6710_(this.m_5448_());
                        if (m_21023_(ModEffects.CLOUDING_MIND.get())) {
                            otherCreeper.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(), 0, false, false, false));
                        }
                        otherCreeper.m_20049_("no_infected");

                        // Both creepers are added only after their position, target, effect and
                        // tag are set, so they enter the level fully set up.
                        m_9236_().m_7967_(creeper);
                        m_9236_().m_7967_(otherCreeper);

                        // The cooldown is set only after a summon really happens.
                        this.ability = 1200;
                    }
                }
            }
        }

        // Custom logic runs before the superclass update on every call.
        super.m_8119_();
    }

    @Override
    protected void m_5834_() {
        // An else-if chain, so only the first tag in the order base, fire, ice, lightning, void
        // takes effect. Wind and sculk have no branch and get only the superclass behaviour.
        if (m_19880_().contains("base")) {
            // nextInt(100) gives 0 to 99, so the test passes for 80 of 100 values: an 80% chance.
            if (new Random().nextInt(100) < 80) {
                // Selects players inside the bounding box grown by 2.5 on each axis for whom
                // m_6087_ is true and m_5833_ is false, and deals each one 1 damage from a source
                // built from this creeper.
                m_9236_().m_6443_(Player.class, m_20191_().m_82377_(2.5, 2.5, 2.5),
                        livingEntity -> livingEntity.m_6087_() && !livingEntity.m_5833_())
                        .forEach(targetEntity -> {
                            targetEntity.m_6469_(this.m_269291_().m_269333_(this), 1F);
                        });
            }
        } else if (m_19880_().contains("fire")) {
            if (new Random().nextInt(100) < 80) {
                // The particle burst needs f_46443_ to be false, but the player search below runs
                // either way.
                if (!this.m_9236_().f_46443_) {
                    Utils.spawnParticles(m_9236_(), ParticleTypes.f_123744_, this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 55, 0, 0, 0, 0.15, false);
                }
                // Uses a wider 2.75 inflation than the base branch and calls m_20254_(4) on each
                // matching player.
                this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82377_(2.75, 2.75, 2.75),
                        livingEntity -> livingEntity.m_6087_() && !livingEntity.m_5833_())
                        .forEach(targetEntity -> targetEntity.m_20254_(4));
            }
        } else if (m_19880_().contains("ice")) {
            if (new Random().nextInt(100) < 80) {
                if (!this.m_9236_().f_46443_) {
                    Utils.spawnParticles(m_9236_(), ParticleTypes.f_175821_, this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 55, 0, 0, 0, 0.15, false);
                }
                // Each matching player gets f_19597_ for 80.
                this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82377_(2.75, 2.75, 2.75),
                        livingEntity -> livingEntity.m_6087_() && !livingEntity.m_5833_())
                        .forEach(targetEntity -> targetEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80)));            }
        } else if (m_19880_().contains("lightning")) {
            // Only 10 of the 100 values pass here, a 10% chance.
            if (new Random().nextInt(100) < 10) {
                if (!this.m_9236_().f_46443_) {
                    Utils.spawnParticles(m_9236_(), ModParticles.ELECTRIC_SPARKS, m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 55, 0, 0, 0, 0.15, false);
                }
                // Each matching player gets STUN for 35, the same effect that blocks a sculk
                // creeper's summon in m_8119_.
                this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82377_(2.75, 2.75, 2.75),
                        livingEntity -> livingEntity.m_6087_() && !livingEntity.m_5833_())
                        .forEach(targetEntity -> targetEntity.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 35)));
            }
        } else if (m_19880_().contains("void")) {
            // 20% chance, values 0 to 19.
            if (new Random().nextInt(100) < 20) {
                if (!this.m_9236_().f_46443_) {
                    Utils.spawnParticles(m_9236_(), ParticleTypes.f_123799_, this.m_20182_().f_82479_, this.m_146892_().f_82480_ - 0.6, this.m_20182_().f_82481_, 55, 0, 0, 0, 0.15, false);
                }
                // Teleports to a random nearby spot, going up when the chosen block is solid
                final double x = new Random().nextDouble(-3, 3);
                // Both offsets are uniform in [-3, 3). The tested column is (int)(block coordinate
                // + offset), which truncates toward zero: block x 10 with offset -2.7 gives
                // (int)7.3 = 7, while block x -10 with offset 0.5 gives (int)-9.5 = -9.
                final double z = new Random().nextDouble(-3, 3);

                // First test: the block at the creeper's own height in the chosen column. If it is
                // one of the four listed blocks, the outer else teleports at the same height.
                if (!this.m_9236_().m_8055_(new BlockPos((int) (m_20183_().m_123341_() + x),
                        this.m_20183_().m_123342_(), (int) (m_20183_().m_123343_() + z))).m_60734_()
                        .equals(Blocks.f_50016_) && !this.m_9236_().m_8055_(new BlockPos(
                        (int) (m_20183_().m_123341_() + x), this.m_20183_().m_123342_(), (int) (m_20183_()
                                .m_123343_() + z))).m_60734_().equals(Blocks.f_50034_) &&
                        !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(),
                                (int)(m_20183_().m_123343_()+z))).m_60734_().equals(Blocks.f_50359_) &&
                        !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(),
                                (int)(m_20183_().m_123343_()+z))).m_60734_().equals(Blocks.f_49990_)) {
                    // The block at the same height is none of the four. If the block above it is
                    // one of the four, the else below lifts the creeper by 1.3. If the block above
                    // is also none of the four, a second column is picked instead.
                    if (!this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+z)).m_7494_()).m_60734_().equals(Blocks.f_50016_) &&
                            !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+z)).m_7494_()).m_60734_().equals(Blocks.f_50034_) &&
                            !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+z)).m_7494_()).m_60734_().equals(Blocks.f_50359_) &&
                            !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+x), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+z)).m_7494_()).m_60734_().equals(Blocks.f_49990_)) {
                        double newX = new Random().nextDouble(-3, 3);
                        double newZ = new Random().nextDouble(-3, 3);
                        // The second column gets the same tests but with no third try. A listed
                        // block at this height means a same-height teleport. Otherwise the creeper
                        // moves only if the block above is a listed block, and if it is not, no
                        // teleport happens.
                        if (!this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ))).m_60734_().equals(Blocks.f_50016_) &&
                                !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ))).m_60734_().equals(Blocks.f_50034_) &&
                                !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ))).m_60734_().equals(Blocks.f_50359_) &&
                                !this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ))).m_60734_().equals(Blocks.f_49990_)) {
                            if (this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ)).m_7494_()).m_60734_().equals(Blocks.f_50016_) ||
                                    this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ)).m_7494_()).m_60734_().equals(Blocks.f_50034_) ||
                                    this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ)).m_7494_()).m_60734_().equals(Blocks.f_50359_) ||
                                    this.m_9236_().m_8055_(new BlockPos((int)(m_20183_().m_123341_()+newX), this.m_20183_().m_123342_(), (int)(m_20183_().m_123343_()+newZ)).m_7494_()).m_60734_().equals(Blocks.f_49990_)) {
                                // Teleports add the offsets to the exact m_20182_ position rather
                                // than to the truncated column. The landing spot is therefore near
                                // the tested block but not always inside it.
                                this.m_6021_(this.m_20182_().f_82479_ + newX, this.m_20182_().f_82480_ + 1.3, this.m_20182_().f_82481_ + newZ);
                            }
                        } else {
                            this.m_6021_(this.m_20182_().f_82479_+newX, this.m_20182_().f_82480_, this.m_20182_().f_82481_+newZ);
                        }
                    } else {
                        this.m_6021_(this.m_20182_().f_82479_+x, this.m_20182_().f_82480_+1.3, this.m_20182_().f_82481_+z);
                    }
                } else {
                    this.m_6021_(this.m_20182_().f_82479_+x, this.m_20182_().f_82480_, this.m_20182_().f_82481_+z);
                }
            }
        }
        // The tag effects are applied before the superclass version runs.
        super.m_5834_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // nextInt(7) gives 0 to 6, so each of the seven tags has a one-in-seven chance, and
        // exactly one tag is added per call before the superclass result is returned.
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
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public boolean m_5825_() {
        // Fire creepers always answer true. Every other tag falls through to the Creeper
        // superclass.
        if (m_19880_().contains("fire")) {
            return true;
        }
        return super.m_5825_();
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // The superclass handling runs first, then the two independent coin flips below.
        super.m_6667_(damageSource);
        // Infection of 0.25 is added only when m_7639_ is a Player, a coin flip succeeds, and the
        // level's m_46472_ equals Level.f_46428_.
        if (damageSource.m_7639_() instanceof Player) {
            if (new Random().nextBoolean()) {
                if (this.m_9236_().m_46472_().equals(Level.f_46428_)) {
                    AmethystInfectionManager.get(m_9236_()).addInfection(0.25);
                }
            }
        }
        // A separate coin flip, so both outcomes happen together 25% of the time. At most one
        // shard drops, chosen by the first matching tag in the chain. Base drops Items.f_151049_,
        // and a creeper with none of the seven tags drops nothing.
        if (new Random().nextBoolean()) {
            if (m_19880_().contains("base")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(Items.f_151049_));
            } else if (m_19880_().contains("fire")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.FIRE_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("ice")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.ICE_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("wind")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.WIND_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("lightning")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.LIGHTNING_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("void")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.VOID_AMETHYST_SHARD.get()));
            } else if (m_19880_().contains("sculk")) {
                Containers.m_18992_(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.SCULK_AMETHYST_SHARD.get()));
            }
        }
    }
}
