/*
 * Casts the amethyst wand with each shard through a booted mod host and checks what the spell
 * leaves behind: spawned entities and their positions, status effects, dust taken from inventory
 * slots, the exact cooldown and the newest action-bar message key. Every test begins with hold,
 * which opens a world and equips the player; use, zombie and all then act on that world, and the
 * assertion helpers read the player back. The tests treat +z as straight ahead of the player's
 * view, so a zombie's z sets its distance in front and x its sideways offset.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.custom.projectile.BlackHole;
import net.fendator.more_amethysts.entity.custom.projectile.IceSpikes;
import net.fendator.more_amethysts.entity.custom.projectile.ModLargeFireball;
import net.fendator.more_amethysts.entity.custom.projectile.ModLightningBolt;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.item.custom.AmethystWandItem;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class AmethystWandTest {
    /**
     * JUnit Jupiter makes a new test instance per method by default, so each test boots its own
     * host.
     */
    private final ModLoader host = ModLoader.boot();
    /**
     * Declared after host because field initialisers run in textual order, so the boot has already
     * run when the wand is read from its registry entry.
     */
    private final Item wand = ModItems.AMETHYST_WAND.get();

    /** A fresh world: the wand in hand, the shard in the off hand, the dust in slot 3. */
    private ServerPlayer hold(Item shard, int dust) {
        host.openWorld();
        ServerPlayer player = host.player;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(wand));
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(shard));
        // Slot 3 is the slot assertDust checks in every test; the lightning test adds a second
        // stack in slot 7.
        player.m_150109_().m_6836_(3, new ItemStack(ModItems.AMETHYST_DUST.get(), dust));
        return player;
    }

    private void use(ServerPlayer player) {
        wand.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    private Zombie zombie(double x, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld());
        zombie.m_6034_(x, 0, z);
        host.overworld().m_7967_(zombie);
        return zombie;
    }

    private <T> List<T> all(Class<T> type) {
        return host.overworld().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Exactly these ticks of cooldown are left on the wand. */
    private void assertCooldown(ServerPlayer player, int ticks) {
        // Reading the cooldown at two points makes the length exact: it must be positive at ticks
        // - 1 and zero at ticks, e.g. for fire still running at 399 and over at 400, which a
        // cooldown of 399 or 401 would fail.
        assertTrue(player.m_36335_().m_41521_(wand, ticks - 1) > 0 && player.m_36335_().m_41521_(wand, ticks) == 0, "cooldown " + ticks);
    }

    private void assertDust(ServerPlayer player, int slot, int count) {
        assertEquals(count, player.m_150109_().m_8020_(slot).m_41613_());
    }

    private void assertLastMessage(ServerPlayer player, String key) {
        assertEquals(key, player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString());
    }

    @Test
    void fireCastsAFireballFromTheEyesAlongTheView() {
        ServerPlayer player = hold(ModItems.FIRE_AMETHYST_SHARD.get(), 2);
        use(player);
        ModLargeFireball fireball = all(ModLargeFireball.class).get(0);
        assertEquals(player, fireball.m_19749_());
        // A new entity made from the fireball's own type must again be a ModLargeFireball, so the
        // registered type builds the mod class.
        assertInstanceOf(ModLargeFireball.class, fireball.m_6095_().m_20615_(host.overworld()));
        assertEquals(player.m_146892_().f_82480_, fireball.m_20186_(), 1e-6);
        assertEquals(1.05, fireball.m_20184_().f_82481_, 1e-6);
        assertDust(player, 3, 1);
        assertCooldown(player, 400);
        fireball.explode();
        assertEquals(1.85F, host.overworld().explosions.get(0).radius);
    }

    @Test
    void iceRaisesFifteenSpikesOnTheGroundAheadOnlyFromSolidGround() {
        ServerPlayer player = hold(ModItems.ICE_AMETHYST_SHARD.get(), 2);
        // At y 5 the player is off the ground, so the first cast is refused with the ground
        // message, raises no spikes and keeps both dust.
        player.m_6034_(0.5, 5, 0.5);
        use(player);
        assertLastMessage(player, "message.more_amethysts.ground");
        assertTrue(all(IceSpikes.class).isEmpty());
        assertDust(player, 3, 2);
        player.m_6034_(0.5, 0, 0.5);
        use(player);
        List<IceSpikes> spikes = all(IceSpikes.class);
        assertEquals(15, spikes.size());
        spikes.forEach(spike -> {
            assertEquals(0, spike.m_20186_());
            assertTrue(spike.m_20189_() > 1.5, "ahead");
            assertEquals(player, spike.getOwner());
        });
        assertTrue(host.overworld().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11986_));
        assertDust(player, 3, 0);
        assertCooldown(player, 700);
    }

    @Test
    void windGivesTheBarrier() {
        ServerPlayer player = hold(ModItems.WIND_AMETHYST_SHARD.get(), 3);
        use(player);
        assertEquals(300, player.m_21124_(ModEffects.BARRIER.get()).m_19557_());
        assertDust(player, 3, 0);
        assertCooldown(player, 1100);
    }

    @Test
    void lightningStrikesTheMobLookedAtOnlyWithEnoughDustInOneStack() {
        ServerPlayer player = hold(ModItems.LIGHTNING_AMETHYST_SHARD.get(), 4);
        Zombie zombie = zombie(0.5, 10.5);
        use(player);
        // With 4 dust the cast is refused without a bolt and without starting a cooldown, so the
        // player can retry at once.
        assertLastMessage(player, "message.more_amethysts.not_enough_dust");
        assertTrue(all(ModLightningBolt.class).isEmpty());
        assertFalse(player.m_36335_().m_41519_(wand));
        // With 5 more in slot 7 the cast goes ahead, and its whole cost of 5 comes from that
        // stack, leaving slot 3 at 4 and slot 7 empty.
        player.m_150109_().m_6836_(7, new ItemStack(ModItems.AMETHYST_DUST.get(), 5));
        use(player);
        ModLightningBolt bolt = all(ModLightningBolt.class).get(0);
        assertEquals(zombie.m_20182_(), bolt.m_20182_());
        assertEquals(player, bolt.m_20870_());
        assertDust(player, 3, 4);
        assertDust(player, 7, 0);
        assertCooldown(player, 540);
    }

    @Test
    void voidOpensABlackHoleAboveTheMobLookedAt() {
        ServerPlayer player = hold(ModItems.VOID_AMETHYST_SHARD.get(), 5);
        Zombie zombie = zombie(0.5, 15.5);
        use(player);
        BlackHole hole = all(BlackHole.class).get(0);
        // The hole sits 3.75 above the target, e.g. a zombie at (0.5, 0, 15.5) gives a hole at
        // (0.5, 3.75, 15.5).
        assertEquals(zombie.m_20182_().m_82520_(0, 3.75, 0), hole.m_20182_());
        assertEquals(player, hole.getOwner());
        assertDust(player, 3, 0);
        assertCooldown(player, 800);
    }

    @Test
    void sculkCloudsTheMindsOfNearbyFoesAndSparesAllies() {
        ServerPlayer player = hold(ModItems.SCULK_AMETHYST_SHARD.get(), 3);
        // Both zombies are 3 blocks from (0.5, 0, 0.5), one along x and one along z, so only the
        // shared team separates foe from ally.
        Zombie foe = zombie(3.5, 0.5);
        Zombie ally = zombie(0.5, 3.5);
        var team = host.overworld().m_6188_().m_83492_("friends");
        host.overworld().m_6188_().m_6546_(player.m_6302_(), team);
        host.overworld().m_6188_().m_6546_(ally.m_6302_(), team);
        use(player);
        assertEquals(300, foe.m_21124_(ModEffects.CLOUDING_MIND.get()).m_19557_());
        assertFalse(ally.m_21023_(ModEffects.CLOUDING_MIND.get()));
        assertTrue(host.overworld().particles.stream().anyMatch(p -> p.options() == ParticleTypes.f_235898_ && p.player() == player));
        assertDust(player, 3, 0);
        assertCooldown(player, 900);
    }

    @Test
    void spellsWithoutATargetSaySoAndCostNothing() {
        ServerPlayer player = hold(ModItems.VOID_AMETHYST_SHARD.get(), 5);
        // Neither zombie is a void target: one is on the view line but at 22.5, beyond the 15.5
        // that works in the void test, and the other is 4 blocks to the side.
        zombie(0.5, 22.5);
        zombie(4.5, 10.5);
        use(player);
        assertLastMessage(player, "message.more_amethysts.no_target");
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.LIGHTNING_AMETHYST_SHARD.get()));
        player.m_146922_(20);
        use(player);
        assertLastMessage(player, "message.more_amethysts.no_target");
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.SCULK_AMETHYST_SHARD.get()));
        use(player);
        // Sculk, which searches for nearby foes, reports no_target_in_range instead of no_target.
        assertLastMessage(player, "message.more_amethysts.no_target_in_range");
        assertTrue(all(BlackHole.class).isEmpty() && all(ModLightningBolt.class).isEmpty());
        assertDust(player, 3, 5);
        assertFalse(player.m_36335_().m_41519_(wand));
    }

    @Test
    void creativeCastsForFreeWithAShortCooldown() {
        ServerPlayer player = hold(ModItems.WIND_AMETHYST_SHARD.get(), 3);
        // In creative mode the wind cast still gives the barrier but takes no dust and sets a
        // 42-tick cooldown instead of wind's 1100.
        player.m_150110_().f_35937_ = true;
        use(player);
        assertTrue(player.m_21023_(ModEffects.BARRIER.get()));
        assertDust(player, 3, 3);
        assertCooldown(player, 42);
    }

    @Test
    void theWandTagsTheOffHandShardAndItsTooltipShowsItsSpell() {
        ServerPlayer player = hold(ModItems.VOID_AMETHYST_SHARD.get(), 0);
        ItemStack stack = player.m_21205_();
        // One tick lets the wand in the main hand tag itself with the off-hand shard's item name;
        // stack was taken before the tick, so the same held stack is the one updated.
        host.tick(1);
        assertEquals("void_amethyst_shard", AmethystWandItem.getAmethystTag(stack));
        List<Component> lines = new ArrayList<>();
        // Shift is released right after this call, so the static shift state does not reach the
        // later no-shift tooltip.
        Screen.setShiftDown(true);
        wand.m_7373_(stack, host.overworld(), lines, TooltipFlag.f_256752_);
        Screen.setShiftDown(false);
        // With shift the tooltip has 7 lines, the wand description then spell lines, of which the
        // second, void_spell1, and the seventh, void_spell6, are compared.
        assertEquals(List.of("description.more_amethysts.amethyst_wand", "description.more_amethysts.void_spell1", "description.more_amethysts.void_spell6", 7),
                List.of(lines.get(0).getString(), lines.get(1).getString(), lines.get(6).getString(), lines.size()));
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        host.tick(1);
        // Emptying the off hand and ticking clears the tag, and without shift the tooltip is only
        // the press_shift line.
        assertEquals("", AmethystWandItem.getAmethystTag(stack));
        lines.clear();
        wand.m_7373_(stack, host.overworld(), lines, TooltipFlag.f_256752_);
        assertEquals(List.of("description.more_amethysts.press_shift"), lines.stream().map(Component::getString).toList());
    }
}
