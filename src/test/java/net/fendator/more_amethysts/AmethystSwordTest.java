/*
 * Builds amethyst swords that copy a vanilla sword and hold one amethyst, then checks how each
 * pair behaves. The checks cover name and durability, main-hand attributes, tooltip colours, what
 * each amethyst does on a hit, and the model properties. sword sets the two tags, hold puts a
 * stack in the player's main hand, and zombie adds a target with a chosen health. awaitHealth,
 * crit and particles read out delayed damage, critical damage and particle counts.
 */
package net.fendator.more_amethysts;

import static net.minecraft.ChatFormatting.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.item.custom.CopySwordItem;
import net.fendator.more_amethysts.particle.ModParticles;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AmethystSwordTest {
    /**
     * Ordered strongest to weakest; model property "sword" runs from 6 down to 1 along this order.
     */
    private static final String[] SWORDS = {"netherite_sword", "diamond_sword", "iron_sword", "stone_sword", "golden_sword", "wooden_sword"};
    /**
     * Index i here gives model property "amethyst" the value i + 1.
     */
    private static final String[] AMETHYSTS = {"amethyst_shard", "fire_amethyst_shard", "ice_amethyst_shard", "wind_amethyst_shard",
            "lightning_amethyst_shard", "void_amethyst_shard", "sculk_amethyst_shard"};
    private ModLoader host;

    @BeforeEach
    void openWorld() {
        host = ModLoader.boot();
        host.openWorld();
    }

    private static ItemStack sword(String name, String amethyst) {
        ItemStack stack = new ItemStack(ModItems.AMETHYST_SWORD.get());
        // A null name or amethyst leaves that tag off, which the untagged cases rely on.
        if (name != null) CopySwordItem.putNameTag(stack, name);
        if (amethyst != null) CopySwordItem.putAmethystTag(stack, amethyst);
        return stack;
    }

    private ItemStack hold(ItemStack stack) {
        host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Returns the same stack, so later checks can read its damage and enchantments.
        return stack;
    }

    private Zombie zombie(float health) {
        Zombie zombie = new Zombie(host.overworld());
        // The maximum health base is set before the current health, so a value such as 100 is not
        // held down by the default maximum.
        zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
        zombie.m_21153_(health);
        host.overworld().m_7967_(zombie);
        return zombie;
    }

    /** The bonus damage waits half a second, then for the server's thread to run it. */
    private void awaitHealth(Zombie mob, float from, float to) throws InterruptedException {
        host.server.m_18699_();
        // Health must be unchanged right away and after 600 ms, because the bonus lands only when
        // queued server tasks run. Up to 100 polls, 100 ms apart, then wait for it.
        assertEquals(from, mob.m_21223_());
        Thread.sleep(600);
        assertEquals(from, mob.m_21223_());
        for (int i = 0; i < 100 && mob.m_21223_() == from; i++, Thread.sleep(100)) host.server.m_18699_();
        assertEquals(to, mob.m_21223_());
    }

    private long particles(ParticleOptions type) {
        return host.overworld().particles.stream().filter(p -> p.options() == type).count();
    }

    private static void assertColour(ChatFormatting colour, Component text) {
        assertEquals(colour, ((MutableComponent) text).getColor(), text.getString());
        // Recurses through siblings, so every part of a line must carry the colour.
        text.m_7360_().forEach(sibling -> assertColour(colour, sibling));
    }

    @Test
    void theSwordIsNamedAndWornLikeTheCopiedSword() {
        // Durabilities in SWORDS order; an untagged sword gets 2031, the same as netherite.
        int[] uses = {2031, 1561, 250, 131, 32, 59};
        for (int i = 0; i < SWORDS.length; i++) {
            ItemStack stack = sword(SWORDS[i], "fire_amethyst_shard");
            assertEquals("item.minecraft." + SWORDS[i], stack.m_41786_().getString());
            assertEquals(uses[i], stack.m_41776_(), SWORDS[i]);
        }
        assertEquals(2031, sword(null, null).m_41776_());
    }

    @Test
    void inTheMainHandItGivesTheSwordsDamageAndTheAmethystsBonus() {
        int[] damage = {8, 7, 6, 5, 4, 4};
        for (int i = 0; i < SWORDS.length; i++) {
            hold(sword(SWORDS[i], "amethyst_shard"));
            // The plain shard adds 1 on top of the sword's attack damage and void adds none, so an
            // iron sword gives 7, then 6.
            assertEquals(1 + damage[i], host.player.m_21133_(Attributes.f_22281_));
            hold(sword(SWORDS[i], "void_amethyst_shard"));
            assertEquals(damage[i], host.player.m_21133_(Attributes.f_22281_));
            // Attack speed is 4 - 2.4 = 1.6 for every sword; wind adds 0.25, giving 1.85.
            assertEquals(4 - 2.4, host.player.m_21133_(Attributes.f_22283_), 1e-6);
        }
        hold(sword("iron_sword", "wind_amethyst_shard"));
        assertEquals(4 - 2.4 + 0.25, host.player.m_21133_(Attributes.f_22283_), 1e-6);
        // The offhand gets no modifiers.
        assertTrue(sword("iron_sword", "amethyst_shard").getAttributeModifiers(EquipmentSlot.OFFHAND).isEmpty());
    }

    @Test
    void theTooltipDescribesEachAmethystInItsColour() {
        ChatFormatting[] colours = {LIGHT_PURPLE, GOLD, AQUA, GRAY, BLUE, DARK_PURPLE, DARK_AQUA};
        String d = "description.more_amethysts.", a = "attribute.name.generic.attack_";
        // Expected text after the shard's name line, one entry per amethyst in AMETHYSTS order,
        // with lines joined by "|".
        String[] lines = {"+1 " + a + "damage", d + "fire_sword|+4 " + a + "damage" + d + "fire_sword1",
                d + "ice_sword|+4 " + a + "damage" + d + "ice_sword1", "+0.25 " + a + "speed",
                d + "lightning_sword", d + "void_sword", d + "sculk_sword"};
        for (int i = 0; i < AMETHYSTS.length; i++) {
            List<Component> tooltip = new ArrayList<>();
            ItemStack stack = sword("iron_sword", AMETHYSTS[i]);
            stack.m_41720_().m_7373_(stack, host.overworld(), tooltip, TooltipFlag.f_256752_);
            // The plain shard's name key is in the minecraft namespace.
            String mod = i == 0 ? "minecraft" : "more_amethysts";
            assertEquals("[item." + mod + "." + AMETHYSTS[i] + "]|" + lines[i], String.join("|", tooltip.stream().map(Component::getString).toList()));
            for (Component line : tooltip) assertColour(colours[i], line);
        }
    }

    @Test
    void aHitWithTheFireSwordSetsTheMobBurning() {
        Zombie zombie = zombie(20);
        ItemStack stack = hold(sword("iron_sword", "fire_amethyst_shard"));
        host.player.m_5706_(zombie);
        // The iron sword takes the zombie from 20 to 14 health, sets it burning for 100 ticks and
        // loses 1 durability.
        assertEquals(14f, zombie.m_21223_());
        assertEquals(100, zombie.m_20094_());
        assertEquals(1, stack.m_41773_());
    }

    @Test
    void fireAndIceUndoEachOtherAndHurtHalfASecondLater() throws InterruptedException {
        Zombie zombie = zombie(20);
        ItemStack ice = hold(sword("iron_sword", "ice_amethyst_shard"));
        ice.m_41640_(zombie, host.player);
        // Ice applies its effect for 100 ticks. The fire hit that follows removes that effect and
        // ignites the zombie, and its 4 bonus damage arrives later, from 20 to 16.
        assertEquals(100, zombie.m_21124_(MobEffects.f_19597_).m_19557_());
        hold(sword("iron_sword", "fire_amethyst_shard")).m_41640_(zombie, host.player);
        assertFalse(zombie.m_21023_(MobEffects.f_19597_));
        assertTrue(zombie.m_6060_());
        awaitHealth(zombie, 20, 16);
        // An ice hit then puts the fire out and brings a second delayed 4 damage, from 16 to 12.
        hold(ice).m_41640_(zombie, host.player);
        assertFalse(zombie.m_6060_());
        awaitHealth(zombie, 16, 12);
    }

    @Test
    void lightningStunsSometimesWithSparksButNeverAStunnedMobAgain() {
        Zombie zombie = zombie(20);
        ItemStack stack = hold(sword("iron_sword", "lightning_amethyst_shard"));
        // Hits until a stun lands, at most 500 tries; the stun lasts 70 ticks.
        for (int i = 0; i < 500 && !zombie.m_21023_(ModEffects.STUN.get()); i++) stack.m_41640_(zombie, host.player);
        assertEquals(70, zombie.m_21124_(ModEffects.STUN.get()).m_19557_());
        host.tick(10);
        for (int i = 0; i < 100; i++) stack.m_41640_(zombie, host.player);
        // Ten ticks later the stun reads 60, so the 100 hits on a stunned zombie neither restart
        // it nor add sparks beyond the first.
        assertEquals(60, zombie.m_21124_(ModEffects.STUN.get()).m_19557_());
        assertEquals(1, particles(ModParticles.ELECTRIC_SPARKS));
    }

    private float crit(ItemStack stack) {
        Zombie zombie = zombie(100);
        for (int i = 0; i < 500 && zombie.m_21223_() == 100; i++) stack.m_41640_(zombie, host.player);
        // Hits a fresh 100-health zombie until one hit lands, then returns the damage it dealt.
        return 100 - zombie.m_21223_();
    }

    @Test
    void voidCritsForTwiceTheAttackDamageOnTheGroundAndThriceInTheAir() {
        ItemStack stack = hold(sword("netherite_sword", "void_amethyst_shard"));
        // Netherite's 8 damage doubles to 16 on the ground and triples to 24 at y 3. The level 2
        // enchantment adds 3 after the multiplier, giving 27 in the air and 19 on the ground.
        assertEquals(16f, crit(stack));
        host.player.m_6034_(0.5, 3, 0.5);
        assertEquals(24f, crit(stack));
        stack.m_41663_(Enchantments.f_44977_, 2);
        assertEquals(27f, crit(stack));
        host.player.m_6034_(0.5, 0, 0.5);
        assertEquals(19f, crit(stack));
        // One particle per crit, four in all.
        assertEquals(4, particles(ParticleTypes.f_123799_));
    }

    @Test
    void sculkSometimesHealsTheAttackerWithARingOfSouls() {
        Zombie zombie = zombie(20);
        ItemStack stack = hold(sword("iron_sword", "sculk_amethyst_shard"));
        host.player.m_21153_(10);
        for (int i = 0; i < 500 && host.player.m_21223_() == 10; i++) stack.m_41640_(zombie, host.player);
        // The heal takes the player from 10 to 15 health.
        assertEquals(15f, host.player.m_21223_());
        assertTrue(particles(ParticleTypes.f_235898_) > 0);
        for (var p : host.overworld().particles) {
            if (p.options() != ParticleTypes.f_235898_) continue;
            // Each of these particles lies 1.2 blocks from the zombie, measured across x and z.
            assertEquals(1.2, Math.hypot(p.x() - zombie.m_20185_(), p.z() - zombie.m_20189_()), 1e-4);
        }
    }

    @Test
    void theModelShowsTheAmethystAndTheSword() {
        var amethyst = ItemProperties.m_117829_(ModItems.AMETHYST_SWORD.get(), new ResourceLocation("amethyst"));
        var sword = ItemProperties.m_117829_(ModItems.AMETHYST_SWORD.get(), new ResourceLocation("sword"));
        // i = 6 leaves the sword name off, and i = 7 leaves both tags off; a missing tag gives 0.
        // So i = 0 yields amethyst 1 and sword 6, and i = 7 yields 0 and 0.
        for (int i = 0; i <= 7; i++) {
            ItemStack stack = sword(i < 6 ? SWORDS[i] : null, i < 7 ? AMETHYSTS[i] : null);
            assertEquals(i < 7 ? i + 1 : 0, amethyst.m_142187_(stack, null, null, 0));
            assertEquals(i < 6 ? 6 - i : 0, sword.m_142187_(stack, null, null, 0));
        }
    }
}
