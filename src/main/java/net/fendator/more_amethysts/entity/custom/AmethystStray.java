/*
 * A stray variant that picks one of seven element tags ("base", "fire", "ice", "wind",
 * "lightning", "void", "sculk") when m_6518_ runs, and every later behaviour checks that tag. The
 * tick method m_8119_ emits coloured dust for the tag and, for "void" and "sculk", runs an ability
 * that shares the single `ability` cooldown counter, which m_7380_ and m_7378_ save and restore.
 * Arrows from m_7932_, hits from m_7327_ and the drops in m_6667_ each add an effect chosen by the
 * same tag.
 */
package net.fendator.more_amethysts.entity.custom;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.particle.ModParticles;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class AmethystStray extends Stray {
    public AmethystStray(EntityType<? extends Stray> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Monster.m_33035_() and overrides two attributes: f_22276_ becomes 40.0 and
     * f_22279_ becomes 0.2625.
     */
    public static AttributeSupplier.Builder m_32166_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.2625D);
    }

    /**
     * Reads back the cooldown under the same "ability" key that m_7380_ writes, so a running
     * cooldown survives a save and reload instead of resetting to 0.
     */
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        ability = compoundTag.m_128451_("ability");
    }

    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("ability", ability);
    }

    /**
     * Always returns false, whatever the parent would have computed.
     */
    @Override
    protected boolean m_21527_() {
        return false;
    }

    /**
     * Cooldown counter, counted in calls to m_8119_; 0 means ready. "void" sets it to 440 and
     * "sculk" to 1200. An entity has only one variant tag from m_6518_, so the two abilities never
     * compete for it in practice.
     */
    private int ability = 0;

    @Override
    public void m_8119_() {
        // The counter is decremented before any ability check, so when it reaches 0 the ability
        // can fire in the same call. It never goes below 0.
        if (ability > 0) this.ability--;
        // Dust appears only on the server side (f_46443_ false) and only when f_19797_ is a
        // multiple of 10, giving one burst of 5 particles per ten counts. The particles sit 0.6
        // below the m_146892_ height.
        if (this.m_19880_().contains("base") && !this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0) {
            Utils.spawnParticles(this.m_9236_(), ModParticles.AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
        }
        if (this.m_19880_().contains("fire") && !this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0) {
            Utils.spawnParticles(this.m_9236_(), ModParticles.FIRE_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
        }
        if (this.m_19880_().contains("ice") && !this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0) {
            Utils.spawnParticles(this.m_9236_(), ModParticles.ICE_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
        }
        // Unlike the other tags, this effect is applied on both sides with no interval check. It
        // lasts 100 with hidden flags and is reapplied every call, so it never runs out while the
        // tag is present.
        if (this.m_19880_().contains("wind")) {
            if (!this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0) {
                Utils.spawnParticles(this.m_9236_(), ModParticles.WIND_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
            }
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, false, false));
        }
        if (this.m_19880_().contains("lightning") && !this.m_9236_().f_46443_ && this.f_19797_ % 10 == 0) {
            Utils.spawnParticles(this.m_9236_(), ModParticles.LIGHTNING_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
        }
        if (this.m_19880_().contains("void") && !this.m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) Utils.spawnParticles(this.m_9236_(), ModParticles.VOID_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
            // The volley needs a current target, a finished cooldown and no STUN effect on this
            // entity.
            if (this.m_5448_() != null && this.ability == 0 && !this.m_21023_(ModEffects.STUN.get())) {
                LivingEntity target = Utils.findTarget(this, 18f);
                // The volley fires only when Utils.findTarget, searching within 18, returns the
                // same entity as the current m_5448_ target.
                if (target == this.m_5448_()) {
                    // First of three shots; the other two follow 250 ms and 500 ms later, all with
                    // distance factor 1.
                    this.m_6504_(target, 1);
                    Timer timer = new Timer();
                    // The TimerTask runs on the Timer's own thread, so the shot is handed to the
                    // m_7654_() executor. There it is skipped if this entity is no longer m_6084_.
                    // Cancelling the timer afterwards ends its thread, since each timer carries
                    // only this one task.
                    timer.schedule(new TimerTask(){
                        @Override
                        public void run() {
                            AmethystStray.this.m_9236_().m_7654_().execute(() -> {
                                if (AmethystStray.this.m_6084_()) AmethystStray.this.m_6504_(target, 1);
                            });
                            timer.cancel();
                        }
                    }, 250);
                    Timer timer2 = new Timer();
                    timer2.schedule(new TimerTask(){
                        @Override
                        public void run() {
                            AmethystStray.this.m_9236_().m_7654_().execute(() -> {
                                if (AmethystStray.this.m_6084_()) AmethystStray.this.m_6504_(target, 1);
                            });
                            timer2.cancel();
                        }
                    }, 500);
                    Utils.spawnParticles(this.m_9236_(), ParticleTypes.f_123799_, this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.275, this.m_20182_().f_82481_, 15, 0.0, 0.0, 0.0, 0.04, true);
                    // The 440-count cooldown starts once the first shot is fired; the delayed
                    // shots do not depend on it.
                    this.ability = 440;
                }
            }
        }
        // The sculk ability summons two plain strays next to this one. The shared guard is the
        // same as the one used for "void".
        if (this.m_19880_().contains("sculk") && !this.m_9236_().f_46443_) {
            if (this.f_19797_ % 10 == 0) Utils.spawnParticles(this.m_9236_(), ModParticles.SCULK_AMETHYST_DUST.get(), this.m_20182_().f_82479_, this.m_146892_().f_82480_-0.6, this.m_20182_().f_82481_, 5, 0.0, 0.0, 0.0, 0.035, false);
            // No line-of-sight target check is made here, unlike the "void" ability, so any
            // current target is enough.
            if (this.m_5448_() != null && this.ability == 0 && !this.m_21023_(ModEffects.STUN.get())) {
                // ring of particles around the feet
                for (float r = 0.1f; r < 2f; r+=0.1f) {
                    // Each ring has 24 points on radius 1. The angle step is 360/24 = 15 degrees,
                    // which is exact in integer division, so point i sits at i*15 degrees around
                    // the entity's x/z, at the block Y from m_20183_.
                    int count = 24;
                    float radius = 1f;

                    for (int i = 0; i < count; i++) {
                        double theta = Math.toRadians((360/count)) * i;

                        double x = Math.cos(theta) * radius;
                        double z = Math.sin(theta) * radius;
                        Utils.spawnParticles(this.m_9236_(), ParticleTypes.f_123759_, this.m_20182_().f_82479_+x, this.m_20183_().m_123342_(), this.m_20182_().f_82481_+z, 1, 0.0, 0.0, 0.0, 0.03, false);
                    }
                }
                // Each summoned stray copies this entity's m_146909_ rotation, position and
                // current target, and holds an Items.f_42411_ stack in the main hand. It gets the
                // "no_infected" tag.
                Stray stray = new Stray(EntityType.f_20481_, this.m_9236_());
                stray.m_146926_(this.m_146909_());
                stray.m_146884_(this.m_20182_());
                stray.m_6710_(this.m_5448_());
                stray.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
                // CLOUDING_MIND is copied with this entity's remaining duration (m_19557_), so
                // both entities lose it at the same time.
                if (this.m_21023_(ModEffects.CLOUDING_MIND.get())) stray.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), this.m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(), 0, false, false, false));
                stray.m_20049_("no_infected");

                Stray stray2 = new Stray(EntityType.f_20481_, this.m_9236_());
                stray2.m_146926_(this.m_146909_());
                stray2.m_146884_(this.m_20182_());
                stray2.m_6710_(this.m_5448_());
                stray2.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
                if (this.m_21023_(ModEffects.CLOUDING_MIND.get())) stray2.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), this.m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_(), 0, false, false, false));
                stray2.m_20049_("no_infected");

                // The two strays are added only after both are fully set up, so they enter the
                // level with target, item and tag already in place.
                this.m_9236_().m_7967_(stray);
                this.m_9236_().m_7967_(stray2);
                this.ability = 1200;
            }
        }
        // The parent's m_8119_ runs after all of the variant logic above.
        super.m_8119_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Each of the seven values 0 to 6 is equally likely (1/7), and each call creates a new
        // Random. Exactly one tag is added before the parent's m_6518_ runs.
        int variant = new Random().nextInt(7);
        if (variant == 0) {
            this.m_20049_("base");
        } else if (variant == 1) {
            this.m_20049_("fire");
        } else if (variant == 2) {
            this.m_20049_("ice");
        } else if (variant == 3) {
            this.m_20049_("wind");
        } else if (variant == 4) {
            this.m_20049_("lightning");
        } else if (variant == 5) {
            this.m_20049_("void");
        } else if (variant == 6) {
            this.m_20049_("sculk");
        }
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public boolean m_5825_() {
        // Fire-tagged entities always return true; all other variants defer to the parent.
        if (this.m_19880_().contains("fire")) return true;
        return super.m_5825_();
    }

    @Override
    public AbstractArrow m_7932_(ItemStack arrowStack, float distanceFactor) {
        // Only Arrow instances are changed, and the first matching tag wins. "wind", "void" and
        // "sculk" arrows are left as the parent made them.
        AbstractArrow arrow = super.m_7932_(arrowStack, distanceFactor);
        if (arrow instanceof Arrow) {
            if (this.m_19880_().contains("base")) {
                arrow.m_36781_(4.0);
            } else if (this.m_19880_().contains("fire")) {
                arrow.m_20254_(999);
            } else if (this.m_19880_().contains("ice")) {
                ((Arrow)arrow).m_36870_(new MobEffectInstance(MobEffects.f_19597_, 300, 2));
            } else if (this.m_19880_().contains("lightning") && new Random().nextInt(100) < 20) {
                ((Arrow)arrow).m_36870_(new MobEffectInstance(ModEffects.STUN.get(), 40, 0, false, false, false));
            }
        }
        return arrow;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Element effects apply only when the parent's m_7327_ reports a hit; otherwise false is
        // passed straight back.
        if (!super.m_7327_(entity)) {
            return false;
        }
        if (this.m_19880_().contains("fire")) {
            entity.m_20254_(5);
        } else if (this.m_19880_().contains("ice")) {
            ((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
        } else if (this.m_19880_().contains("lightning") && new Random().nextInt(100) < 20 && !((LivingEntity)entity).m_21023_(ModEffects.STUN.get())) {
            ((LivingEntity)entity).m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 45, 0, false, false, false));
            // The lightning hit applies STUN for 45 with a 20% chance, and not when the target is
            // already stunned. The spark burst (25 particles) spawns only on the server side.
            if(!entity.m_9236_().f_46443_) {
                Utils.spawnParticles(entity.m_9236_(), ModParticles.ELECTRIC_SPARKS, entity.m_20182_().f_82479_, entity.m_146892_().f_82480_ + 0.5, entity.m_20182_().f_82481_, 25, 0.45, 0.45, 0.45, 0.0025, true);
            }
        }
        return true;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
        // Infection grows by 0.25 only when the m_7639_ entity is a Player, a 50% roll passes, and
        // the level key equals Level.f_46428_.
        if (damageSource.m_7639_() instanceof Player && new Random().nextBoolean() && this.m_9236_().m_46472_().equals(Level.f_46428_)) {
            AmethystInfectionManager.get(this.m_9236_()).addInfection(0.25);
        }
        // The shard drop uses its own 50% roll, independent of the infection roll. The shard type
        // follows the variant tag, and "base" drops Items.f_151049_.
        if (new Random().nextBoolean()) {
            if (this.m_19880_().contains("base")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(Items.f_151049_));
            } else if (this.m_19880_().contains("fire")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.FIRE_AMETHYST_SHARD.get()));
            } else if (this.m_19880_().contains("ice")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.ICE_AMETHYST_SHARD.get()));
            } else if (this.m_19880_().contains("wind")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.WIND_AMETHYST_SHARD.get()));
            } else if (this.m_19880_().contains("lightning")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.LIGHTNING_AMETHYST_SHARD.get()));
            } else if (this.m_19880_().contains("void")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.VOID_AMETHYST_SHARD.get()));
            } else if (this.m_19880_().contains("sculk")) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(ModItems.SCULK_AMETHYST_SHARD.get()));
            }
        }
    }
}
