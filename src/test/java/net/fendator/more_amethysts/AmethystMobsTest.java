/*
 * Spawns each of seven modded mob types in a fresh world and checks their variants. Each mob
 * carries exactly one of seven variant tags, and that tag decides its dust, hit effects, timed
 * abilities and drops. open rebuilds the world and returns the types in the fixed order the tests
 * index by: 0 is the zombie, 5 the creeper and 6 the spider. spawn forces a variant and ready arms
 * a timed ability. count, alive and shows read particles, live entities and the player's state.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.particle.ModParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class AmethystMobsTest {
    /**
     * Order matters: tests match an index v against this list, so 0 is base and 1 is fire.
     */
    private static final List<String> VARIANTS = List.of("base", "fire", "ice", "wind", "lightning", "void", "sculk");
    private ModLoader host;
    private ServerLevel level;

    /** A fresh world; the seven mob types. */
    private List<EntityType<? extends Mob>> open() {
        host = ModLoader.boot();
        host.openWorld();
        level = host.overworld();
        return List.of(ModEntities.AMETHYST_ZOMBIE.get(), ModEntities.AMETHYST_HUSK.get(), ModEntities.AMETHYST_DROWNED.get(),
                ModEntities.AMETHYST_SKELETON.get(), ModEntities.AMETHYST_STRAY.get(), ModEntities.AMETHYST_CREEPER.get(),
                ModEntities.AMETHYST_SPIDER.get());
    }

    /** Spawns the mob z blocks from the player (facing it when z < 0), set to the variant. */
    private Mob spawn(EntityType<? extends Mob> type, String variant, int z) {
        Mob mob = type.m_262496_(level, new BlockPos(0, 0, z), MobSpawnType.NATURAL);
        // Clears whatever variant tag the spawn rolled, so the one added next is the only one.
        mob.m_19880_().clear();
        mob.m_20049_(variant);
        return mob;
    }

    private long count(ParticleOptions options) {
        // Matches by identity, so only that exact particle options object counts.
        return level.particles.stream().filter(p -> p.options() == options).count();
    }

    private List<Entity> alive(Class<?> kind) {
        // Compares exact classes, so a modded mob whose class extends a vanilla one is not counted
        // with it; removed entities are skipped.
        return level.getAllEntities().stream().filter(e -> e.getClass() == kind && !e.m_213877_()).toList();
    }

    /** Whether the player shows the variant's effect: burning, slowed, stunned, else hurt. */
    private boolean shows(String variant) {
        return switch (variant) {
            case "fire" -> host.player.m_20094_() > 0;
            case "ice" -> host.player.m_21023_(MobEffects.f_19597_);
            case "lightning" -> host.player.m_21023_(ModEffects.STUN.get());
            // Every other variant (base, wind, void and sculk) counts as shown once health drops
            // below the full 20.
            default -> host.player.m_21223_() < 20;
        };
    }

    /** Loads the mob with a saved wait of 0 and its target, then ticks once stunned (no ability). */
    private void ready(Mob mob) {
        CompoundTag saved = mob.m_20240_(new CompoundTag());
        // A saved wait of 0 makes the ability due at once; the stun keeps it from firing during
        // the single tick here.
        saved.m_128405_("ability", 0);
        mob.m_20258_(saved);
        mob.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 10));
        mob.m_6710_(host.player);
        host.tick(1);
        mob.m_21195_(ModEffects.STUN.get());
        // The target is set again after that tick, so the next tick starts aimed at the player.
        mob.m_6710_(host.player);
    }

    @Test
    void eachMobSpawnsWithOneOfTheSevenVariantsAndItsAttributes() {
        // Movement speed by index: the three zombie kinds, then skeleton, stray and creeper, then
        // the spider.
        double[] speeds = {0.2415, 0.2415, 0.2415, 0.2625, 0.2625, 0.2625, 0.33};
        for (int t = 0; t < 7; t++) {
            Set<String> seen = new HashSet<>();
            EntityType<? extends Mob> type = open().get(t);
            // Up to 500 spawns per type, stopping early once all seven variants have appeared.
            for (int i = 0; i < 500 && seen.size() < 7; i++) {
                Mob mob = type.m_262496_(level, new BlockPos(0, 0, 0), MobSpawnType.NATURAL);
                seen.addAll(mob.m_19880_());
                assertEquals(1, VARIANTS.stream().filter(mob.m_19880_()::contains).count());
                // The spider, index 6, has 32 health; the other six types have 40.
                assertEquals(t == 6 ? 32 : 40, mob.m_21223_());
                assertEquals(speeds[t], mob.m_21133_(Attributes.f_22279_), 1e-6);
                assertTrue(t > 2 || List.of(4.0, 4.5, 35.0).equals(List.of(mob.m_21133_(Attributes.f_22284_),
                        mob.m_21133_(Attributes.f_22281_), mob.m_21133_(Attributes.f_22277_))));
                // Only the three zombie kinds, indices 0 to 2, have an instance of this attribute.
                assertEquals(t < 3, mob.m_21051_(Attributes.f_22287_) != null);
            }
            assertEquals(Set.copyOf(VARIANTS), seen);
        }
    }

    @Test
    void eachTickShowsTheVariantsDustWindsSpeedAndFiresImmunity() {
        List<ParticleOptions> dusts = List.of(ModParticles.AMETHYST_DUST.get(), ModParticles.FIRE_AMETHYST_DUST.get(),
                ModParticles.ICE_AMETHYST_DUST.get(), ModParticles.WIND_AMETHYST_DUST.get(), ModParticles.LIGHTNING_AMETHYST_DUST.get(),
                ModParticles.VOID_AMETHYST_DUST.get(), ModParticles.SCULK_AMETHYST_DUST.get());
        for (int t = 0; t < 7; t++) {
            EntityType<? extends Mob> type = open().get(t);
            List<Mob> mobs = VARIANTS.stream().map(v -> spawn(type, v, 30)).toList();
            // Every mob is set alight, so after 40 ticks only the fire variant, index 1, can still
            // be at full health.
            mobs.forEach(mob -> mob.m_20254_(10));
            host.tick(40);
            for (int v = 0; v < 7; v++) {
                Mob mob = mobs.get(v);
                // Forty ticks give exactly four of each variant's dust.
                assertEquals(4, count(dusts.get(v)));
                assertEquals(v == 3, mob.m_21023_(MobEffects.f_19596_));
                assertEquals(v == 1, mob.m_21223_() == mob.m_21233_());
            }
        }
    }

    @Test
    void voidStrikesATargetInSightWithin18ThenWaits440Ticks() throws InterruptedException {
        // The creeper, index 5, is left out.
        for (int t : new int[] {0, 1, 2, 3, 4, 6}) {
            // The mob is spawned 19 blocks away, then moved to z -15.5, within range. Facing away
            // at yaw 180 it does not strike. Turned to yaw 0, it strikes on the next tick, adding
            // one particle of the counted type.
            Mob mob = spawn(open().get(t), "void", -19);
            ready(mob);
            host.tick(1);
            mob.m_6034_(0.5, 0, -15.5);
            mob.m_146922_(180);
            host.tick(1);
            mob.m_146922_(0);
            assertEquals(0, count(ParticleTypes.f_123799_));
            host.tick(1);
            assertEquals(1, count(ParticleTypes.f_123799_));
            // The skeleton and stray shoot instead: one arrow at once and two more later.
            if (t == 3 || t == 4) {
                // the two later shots wait for the server's thread to run them
                Thread.sleep(600);
                assertEquals(1, alive(Arrow.class).size());
                for (int i = 0; i < 100 && alive(Arrow.class).size() < 3; i++, Thread.sleep(100)) host.server.m_18699_();
                assertEquals(3, alive(Arrow.class).size());
            } else {
                // The other kinds end the strike at the player's position and are put back at z
                // -15.5.
                assertEquals(0, mob.m_20182_().m_82554_(host.player.m_20182_()), 1e-6);
                mob.m_6034_(0.5, 0, -15.5);
            }
            // Striking sets the wait to 440 ticks.
            assertEquals(440, mob.m_20240_(new CompoundTag()).m_128451_("ability"));
            ready(mob);
            // Rearmed with a wait of 0, the mob strikes on the first tick (count 2) and not again
            // until 440 ticks later (count 3). Health is reset and the mob moved back each tick,
            // so the player survives and the mob stays in range.
            for (int i = 0; i <= 440; i++) {
                host.player.m_21153_(20);
                host.tick(1);
                mob.m_6034_(0.5, 0, -15.5);
                assertEquals(i < 440 ? 2 : 3, count(ParticleTypes.f_123799_));
            }
        }
    }

    @Test
    void aVoidArcherThatDiesBeforeItsLaterShotsShootsNoMore() throws InterruptedException {
        for (int t : new int[] {3, 4}) {
            Mob mob = spawn(open().get(t), "void", -16);
            ready(mob);
            host.tick(1);
            assertEquals(1, alive(Arrow.class).size());
            // 100 damage kills the archer after its first arrow. After the 600 ms sleep and a run
            // of queued server tasks, no further arrows may appear.
            mob.m_6469_(level.m_269111_().m_269425_(), 100);
            Thread.sleep(600);
            host.server.m_18699_();
            assertEquals(1, alive(Arrow.class).size());
        }
    }

    @Test
    void sculkCallsTwoOfItsVanillaKindAtItsTargetThenWaits1200Ticks() {
        for (int t = 0; t < 7; t++) {
            Mob mob = spawn(open().get(t), "sculk", -16);
            // The superclass is the vanilla kind that the sculk mob calls; alive's exact class
            // match counts these apart from the caller.
            Class<?> kind = mob.getClass().getSuperclass();
            ready(mob);
            assertEquals(0, alive(kind).size());
            host.tick(1);
            // Called mobs carry the "no_infected" tag and target the player.
            for (Entity called : alive(kind)) {
                assertTrue(called.m_19880_().contains("no_infected"));
                assertSame(host.player, ((Mob) called).m_5448_());
            }
            assertEquals(1200, mob.m_20240_(new CompoundTag()).m_128451_("ability"));
            // 1 + 1199 ticks after the call the wait has not run out, so there are still two. The
            // next tick, 1200 after the call, calls two more.
            host.tick(1199);
            assertEquals(2, alive(kind).size());
            mob.m_7292_(new MobEffectInstance(ModEffects.CLOUDING_MIND.get(), 200));
            host.tick(1);
            assertEquals(4, alive(kind).size());
            // The caller's 200-tick effect is found on the fourth mob, so a called mob gets it
            // with the same duration.
            assertEquals(200, ((Mob) alive(kind).get(3)).m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_());
        }
    }

    @Test
    void meleeHitsAndSkeletonArrowsCarryTheVariant() {
        // Indices 0 to 4 and 6 fight in melee from 1 block away with empty hands. The last two
        // entries, skeleton and stray again, shoot from 8 blocks.
        int[] mobs = {0, 1, 2, 3, 4, 6, 3, 4};
        for (int i = 0; i < 8; i++) {
            for (String variant : List.of("base", "fire", "ice", "lightning")) {
                Mob mob = spawn(open().get(mobs[i]), variant, i > 5 ? -8 : -1);
                mob.m_6710_(host.player);
                if (i < 6) {
                    mob.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                } else if (variant.equals("base")) {
                    // A base arrow leaves the player at 13 of 20 health after 20 ticks.
                    host.tick(20);
                    assertEquals(13, host.player.m_21223_());
                }
                // Keeps healing the player and ticking in 20-tick steps, up to 300 rounds, until
                // the variant's effect shows.
                for (int n = 0; n < 300 && !variant.equals("base") && !shows(variant); n++) {
                    host.player.m_21153_(20);
                    host.tick(20);
                }
                assertTrue(variant.equals("base") || shows(variant), mobs[i] + variant);
                // Electric sparks appear only for lightning melee hits, never for lightning
                // arrows.
                assertEquals(i < 6 && variant.equals("lightning"), count(ModParticles.ELECTRIC_SPARKS) > 0);
            }
        }
    }

    @Test
    void aHitThatDoesNotLandCarriesNoVariant() {
        for (int t : new int[] {0, 1, 2, 3, 4, 6}) {
            Mob mob = spawn(open().get(t), "fire", -1);
            mob.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            mob.m_6710_(host.player);
            // With this ability flag set on the player, the hits do not land, and no burning may
            // follow.
            host.player.m_150110_().f_35934_ = true;
            host.tick(40);
            assertFalse(shows("fire"), mob.toString());
        }
    }

    @Test
    void aReloadedMobKeepsItsHealthAndItsWait() {
        for (EntityType<? extends Mob> type : open()) {
            Mob mob = spawn(type, "void", 30);
            mob.m_21153_(7);
            CompoundTag saved = mob.m_20240_(new CompoundTag());
            saved.m_128405_("ability", 123);
            Mob loaded = type.m_20615_(level);
            loaded.m_20258_(saved);
            // Health 7 and a wait of 123 must survive saving and loading into a new entity of each
            // type.
            assertEquals(List.of(7f, 123), List.of(loaded.m_21223_(), loaded.m_20240_(new CompoundTag()).m_128451_("ability")), type.toString());
        }
    }

    @Test
    void theCreeperStrikesPlayersNearbyOrLeapsAwayWhenHurt() {
        // A spot one block from the player; creepers are spawned 5 blocks away first.
        Vec3 near = new Vec3(0.5, 0, 1.5);
        for (int v = 0; v < 6; v++) {
            // Indices 4 and 5 are both void; only index 5 gets blocks laid around the spot.
            String variant = List.of("base", "fire", "ice", "lightning", "void", "void").get(v);
            Mob creeper = spawn(open().get(5), variant, 5);
            // The player hits the creeper each round while its health is reset to 40. The loop
            // always runs through round 50, then continues until the effect shows or the creeper
            // leaves the spot, up to 350 rounds.
            for (int i = 0; i < 350 && (i <= 50 || !shows(variant) && creeper.m_20182_().equals(near)); i++) {
                if (i == 50) {
                    // From 5 blocks away, no variant up to lightning may affect the player within
                    // those 50 rounds.
                    assertTrue(v > 3 || !shows(variant), variant);
                    creeper.m_146884_(near);
                    for (int x = -2; x <= 2 && v == 5; x++) {
                        for (int z = -1; z <= 3; z++) {
                            // Fills x -2 to 2 and z -1 to 3 at y 0 with blocks for the second void
                            // creeper.
                            level.m_46597_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_());
                        }
                    }
                }
                creeper.m_21153_(40);
                host.player.m_5706_(creeper);
            }
            double leap = creeper.m_20182_().m_82554_(near);
            // Non-void variants must affect the player. Void creepers must have leapt between 0
            // and 4.5 blocks, ending at y 1.3 with the blocks and at y 0 without them.
            assertTrue(v < 4 ? shows(variant) : leap > 0 && leap < 4.5 && creeper.m_20186_() == (v == 5 ? 1.3 : 0), variant);
        }
    }

    @Test
    void deathDropsTheVariantsShardAndAPlayersKillInfectsOnlyTheOverworld() {
        List<EntityType<? extends Mob>> types = open();
        AmethystInfectionManager infection = AmethystInfectionManager.get(level);
        for (EntityType<? extends Mob> type : types) {
            for (int v = 0; v < 7; v++) {
                boolean dropped = false, infected = false;
                for (int i = 0; i < 100 && !(dropped && infected); i++) {
                    double before = infection.getInfection();
                    spawn(type, VARIANTS.get(v), 3).m_6469_(level.m_269111_().m_269075_(host.player), 100);
                    // A player kill must raise infection by exactly 0.25 at least once; up to 100
                    // kills are tried to see both a drop and a rise.
                    infected |= infection.getInfection() - before == 0.25;
                    for (Entity drop : alive(ItemEntity.class)) {
                        // The base variant drops the vanilla amethyst_shard, and each other
                        // variant drops its own shard.
                        String shard = (v == 0 ? "" : VARIANTS.get(v) + "_") + "amethyst_shard";
                        assertEquals(shard, ((ItemEntity) drop).m_32055_().m_41720_().toString());
                        dropped = true;
                        // Drops are discarded, so the next kill's check sees only that kill's
                        // drop.
                        drop.m_146870_();
                    }
                }
                assertTrue(dropped && infected, type + " " + v);
            }
            double before = infection.getInfection();
            for (int i = 0; i < 20; i++) {
                // Twenty non-player kills in the overworld and twenty player kills in the other
                // level, swapped in through level, must leave the overworld's infection unchanged
                // and the other level's at 0.
                spawn(type, "base", 3).m_6469_(level.m_269111_().m_269425_(), 100);
                level = host.levels.get(Level.f_46429_);
                spawn(type, "base", 3).m_6469_(level.m_269111_().m_269075_(host.player), 100);
                level = host.overworld();
            }
            assertEquals(before, infection.getInfection());
            assertEquals(0, AmethystInfectionManager.get(host.levels.get(Level.f_46429_)).getInfection());
        }
    }
}
