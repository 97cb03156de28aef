/*
 * Checks the mod's spell entities and effects by running them in a live world and reading what has
 * changed after a set number of ticks. Before each test a fresh host and overworld are opened.
 * Each test builds a scene around host.player with add and zombie, advances time with host.tick,
 * and then inspects entities and level.explosions. Zombies put on the "allies" team with the
 * player are expected to be left alone, while the others count as enemies.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.entity.custom.projectile.BlackHole;
import net.fendator.more_amethysts.entity.custom.projectile.IceSpikes;
import net.fendator.more_amethysts.entity.custom.projectile.ModLargeFireball;
import net.fendator.more_amethysts.entity.custom.projectile.ModLightningBolt;
import net.fendator.more_amethysts.util.Utils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpellEntitiesTest {
    private ModLoader host;
    private ServerLevel level;

    /**
     * A new host and world for every test makes the tick counts in the test names start from zero
     * and leaves level.explosions holding only that test's blasts.
     */
    @BeforeEach
    void openWorld() {
        host = ModLoader.boot();
        host.openWorld();
        level = host.overworld();
    }

    /**
     * The position is set before m_7967_ adds the entity, so it joins the level already at x, y,
     * z; the same instance comes back typed as T.
     */
    private <T extends Entity> T add(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Always placed at height 0, built from EntityType.f_20501_.
     */
    private Zombie zombie(double x, double z) {
        return add(EntityType.f_20501_.m_20615_(level), x, 0, z);
    }

    /**
     * Every member joins the single team named "allies"; the player is passed in too, so each ally
     * shares a team with it.
     */
    private void team(Entity... members) {
        var team = level.m_6188_().m_83492_("allies");
        for (Entity member : members) {
            level.m_6188_().m_6546_(member.m_6302_(), team);
        }
    }

    @Test
    void fireballHitExplodesAndBurnsAllButAllies() {
        Zombie hit = zombie(0.5, 5.5), ally = zombie(2.5, 5.5);
        team(host.player, ally);
        // The last constructor argument, 1.85F, reappears below as the blast radius.
        var fireball = add(new ModLargeFireball(level, host.player, 0, 0, 0, 1.85F), 0.5, 1.5, 0.5);
        // The hit zombie sits 5 blocks along z from the fireball and the ally 2 blocks to its
        // side, so only the hit one should be struck within 5 ticks.
        fireball.m_37251_(host.player, 0, 0, 0, 1.05F, 1.0F);
        host.tick(5);
        assertEquals(15, hit.m_21223_());
        assertTrue(!fireball.m_6084_() && hit.m_6060_() && !ally.m_6060_() && !host.player.m_6060_());
        var blast = level.explosions.get(0);
        // Four checks in one string: one explosion, radius 1.85, no fire, interaction NONE; a
        // mismatch prints all four together.
        assertEquals("1 1.85 false NONE", level.explosions.size() + " " + blast.radius + " " + blast.fire + " " + blast.interaction);
    }

    @Test
    void savedSpellsKeepPowerOwnerAndScaleFireballEndsAtTick60() {
        Zombie enemy = zombie(0.5, 3.5);
        var fireball = new ModLargeFireball(ModEntities.FIREBALL.get(), level);
        // The entity under test uses the two-argument constructor and gets its power, owner and
        // scale only from the tag written by a player-owned fireball.
        fireball.m_20258_(new ModLargeFireball(level, host.player, 0, 0, 0, 1.85F).m_20240_(new CompoundTag()));
        add(fireball, 0.5, 5, 0.5);
        // After 59 ticks the fireball must still be alive with no blast, and after one more it
        // must explode, which pins the end to tick 60.
        host.tick(59);
        assertTrue(fireball.m_6084_() && level.explosions.isEmpty());
        host.tick(1);
        // 1.85 can only have come through the saved tag.
        assertEquals(1.85F, level.explosions.get(0).radius);
        assertTrue(!fireball.m_6084_() && enemy.m_6060_() && !host.player.m_6060_());
        var cast = new IceSpikes(level, host.player);
        cast.setScale(0.8F);
        var spikes = new IceSpikes(ModEntities.ICE_SPIKES.get(), level);
        spikes.m_20258_(cast.m_20240_(new CompoundTag()));
        assertEquals(0.8F, spikes.getScale());
        assertSame(host.player, spikes.getOwner());
        // Loading a tag from spikes whose scale was never set turns 0.8 back into 1.0, so each
        // load overwrites the earlier scale.
        spikes.m_20258_(new IceSpikes(level, host.player).m_20240_(new CompoundTag()));
        assertEquals(1.0F, spikes.getScale());
        var hole = new BlackHole(ModEntities.BLACK_HOLE.get(), level);
        hole.m_20258_(new BlackHole(level, host.player).m_20240_(new CompoundTag()));
        assertSame(host.player, hole.getOwner());
    }

    @Test
    void iceSpikesSlowAndHurtEnemiesAndShatterAtTick81() {
        // Both zombies stand on the same spot, so team membership is the only thing telling them
        // apart.
        Zombie enemy = zombie(0.5, 3.5), ally = zombie(0.5, 3.5);
        team(host.player, ally);
        var spikes = add(new IceSpikes(level, host.player), 0.5, 0, 3.5);
        host.tick(10);
        // Worked numbers: 18 after 10 ticks, then 4 once the spikes shatter on tick 81 (10 + 70 +
        // 1).
        assertEquals(18, enemy.m_21223_());
        assertEquals(1, enemy.m_21124_(MobEffects.f_19597_).m_19564_());
        assertFalse(ally.m_21023_(MobEffects.f_19597_));
        host.tick(70);
        assertTrue(spikes.m_6084_());
        host.tick(1);
        assertTrue(!spikes.m_6084_() && enemy.m_21223_() == 4);
    }

    @Test
    void blackHolePullsEnemiesAndExplodesAtTick100() {
        Zombie enemy = zombie(0.5, 5.5), ally = zombie(3.5, 5.5);
        team(host.player, ally);
        // The hole hangs 3.75 above the enemy; the ally stands 3 blocks away in x.
        var hole = add(new BlackHole(level, host.player), 0.5, 3.75, 5.5);
        host.tick(5);
        assertTrue(enemy.m_20186_() > 1.5);
        // An exact 3.5 means any pull at all on the ally fails the test.
        assertEquals(3.5, ally.m_20185_());
        // 5 + 94 = 99 ticks with the hole still alive; the blast comes on tick 100.
        host.tick(94);
        assertTrue(hole.m_6084_());
        host.tick(1);
        assertTrue(!hole.m_6084_() && enemy.m_21223_() == 10);
    }

    @Test
    void lightningStrikesWhereItIsPutForThePlayer() {
        Zombie enemy = zombie(0.5, 8.5);
        // The bolt is placed on the enemy's spot, and its m_20870_ must report the player after
        // one tick.
        var bolt = add(new ModLightningBolt(level, host.player), 0.5, 0, 8.5);
        host.tick(1);
        assertSame(host.player, bolt.m_20870_());
        assertEquals(15, enemy.m_21223_());
    }

    @Test
    void stunClearsAMobsTargetGoalsMemoryAndSpeed() {
        Zombie zombie = zombie(0.5, 1.5);
        // An empty anonymous goal is registered and then started, so stun has a running goal to
        // stop.
        zombie.f_21346_.m_25352_(1, new Goal() { });
        var goal = zombie.f_21346_.m_148105_().iterator().next();
        goal.m_8056_();
        zombie.m_6710_(host.player);
        zombie.m_6274_().m_21879_(MemoryModuleType.f_26372_, host.player);
        zombie.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 40));
        // These are checked before any tick, so applying the effect must clear the target, the
        // goal's m_7620_ and the memory entry straight away.
        assertTrue(zombie.m_5448_() == null && !goal.m_7620_() && zombie.m_6274_().m_21952_(MemoryModuleType.f_26372_).isEmpty());
        assertEquals(0, zombie.m_21133_(Attributes.f_22279_));
        zombie.m_6710_(host.player);
        // The target is set again after the stun and is null one tick later, so stun must keep
        // clearing it while it lasts, not only when it is applied.
        host.tick(1);
        assertNull(zombie.m_5448_());
    }

    @Test
    void stunnedPlayerCannotHitPlaceBreakFillOrMove() {
        var player = host.player;
        var client = host.minecraft.f_91074_;
        Zombie zombie = zombie(0.5, 1.5);
        player.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 40));
        // The stun goes on both the server player, which attacks and raises the block events, and
        // the client player, whose input the movement event carries.
        client.m_7292_(new MobEffectInstance(ModEffects.STUN.get(), 40));
        for (boolean stunned : new boolean[] {true, false}) {
            player.m_5706_(zombie);
            // m_5706_ hits on both passes; only the unstunned pass lowers m_21223_ from 20 to 19.
            assertEquals(stunned ? 20 : 19, zombie.m_21223_());
            var click = new InputEvent.InteractionKeyMappingTriggered(0, null);
            for (var event : List.of(new BlockEvent.EntityPlaceEvent(level, null, null, player), new BlockEvent.BreakEvent(level, null, null, player),
                    new FillBucketEvent(player, null), click)) {
                // post returns whether the event was cancelled, so each of the four events must be
                // cancelled exactly when the player is stunned.
                assertEquals(stunned, MinecraftForge.EVENT_BUS.post(event));
            }
            assertEquals(!stunned, click.shouldSwingHand());
            var input = client.f_108618_;
            // Movement is first set to full values so the stunned pass can show them zeroed.
            input.f_108567_ = input.f_108566_ = 1.0F;
            input.f_108572_ = input.f_108573_ = true;
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(client, input));
            assertEquals(stunned ? "0.0 0.0 false false" : "1.0 1.0 true true",
                    input.f_108567_ + " " + input.f_108566_ + " " + input.f_108572_ + " " + input.f_108573_);
            // 40 ticks use up both 40-tick stuns, so the second pass expects the unstunned
            // results.
            host.tick(40);
        }
    }

    @Test
    void barrierStopsEnemiesAndProjectilesAndCalmsCreepers() {
        var player = host.player;
        var creeper = add(EntityType.f_20558_.m_20615_(level), 2.5, 0, 0.5);
        Zombie enemy = zombie(0.5, 2.5);
        creeper.m_6710_(player);
        // The arrow is shot by the enemy and flies in -z, toward the player, with an upward 0.2.
        var arrow = add(new Arrow(level, enemy), 0.5, 1, 2.5);
        arrow.m_20334_(0, 0.2, -1);
        enemy.m_20334_(0, 0, -0.5);
        player.m_7292_(new MobEffectInstance(ModEffects.BARRIER.get(), 40));
        // Checked before any tick: giving the effect must clear the creeper's target at once.
        assertNull(creeper.m_5448_());
        host.tick(1);
        // After one tick the enemy, moving -0.5 in z, must still sit at exactly 2.5, and the arrow
        // keeps only its y motion of 0.2.
        assertEquals(2.5, enemy.m_20189_());
        assertEquals("(0.0, 0.2, 0.0)", arrow.m_20184_().toString());
    }

    @Test
    void cloudingMindTurnsAMobOnMobsOnly() {
        Zombie clouded = zombie(0.5, 2.5), other = zombie(1.5, 2.5);
        var clouding = ModEffects.CLOUDING_MIND.get();
        clouded.m_7292_(new MobEffectInstance(clouding, 300));
        host.player.m_7292_(new MobEffectInstance(clouding, 300));
        var targets = new HashSet<Entity>();
        // The target is sampled each tick for 100 ticks; the set may also collect null when no
        // target is held.
        for (int i = 0; i < 100; i++) {
            host.tick(1);
            targets.add(clouded.m_5448_());
        }
        // The effect given to the player must be gone, so it stays only on mobs.
        assertFalse(host.player.m_21023_(clouding));
        assertTrue(targets.contains(other) && !targets.contains(host.player) && !targets.contains(clouded));
    }

    @Test
    void findTargetTakesTheNearestInSightAndRange() {
        Zombie near = zombie(0.5, 6.5), far = zombie(0.5, 12.5);
        // This third zombie stands nearer than both yet must not be chosen, so distance alone does
        // not decide the pick.
        zombie(1.6, 3.5);
        assertSame(near, Utils.findTarget(host.player, 25));
        near.m_146870_();
        // With near removed by m_146870_, far is found at range 25, while range 10 yields null.
        assertSame(far, Utils.findTarget(host.player, 25));
        assertNull(Utils.findTarget(host.player, 10));
    }
}
