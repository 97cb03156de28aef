/*
 * Checks the per-level infection value kept by AmethystInfectionManager: its growth over ticks,
 * clamping, which levels keep it, and save and reload through DimensionDataStorage; its swapping
 * of natural hostile spawns for amethyst variants; how it reaches the client and shows in the
 * meter overlay, the counter's model property and the counter's action-bar reading; and a test
 * item that moves it. Most tests set the value directly, advance the server with host.tick and
 * read results back through the static get accessor.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.data.ClientAmethystInfection;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class InfectionTest {
    private static ModLoader open() {
        ModLoader host = ModLoader.boot();
        host.openWorld();
        return host;
    }

    private static AmethystInfectionManager infection(Level level) {
        return AmethystInfectionManager.get(level);
    }

    /**
     * Sets a known start and runs one tick, so the return value is that single tick's result.
     */
    private static double afterTick(ModLoader host, Level level, double from) {
        infection(level).setInfection(from);
        host.tick(1);
        return infection(level).getInfection();
    }

    @Test
    void theWorldsInfectionGrowsInTwoBandsAndIsClampedAndSaved() {
        ModLoader host = open();
        ServerLevel overworld = host.overworld();
        double low = 0;
        double high = 0;
        // Over ten 1000-tick runs the gains must total about 10 from 0, near 1 per 1000 ticks, and
        // about 14 from 50, so growth is faster in the upper band.
        for (int i = 0; i < 10; i++) {
            infection(overworld).setInfection(0);
            host.tick(1000);
            low += infection(overworld).getInfection();
            infection(overworld).setInfection(50);
            host.tick(1000);
            high += infection(overworld).getInfection() - 50;
        }
        assertTrue(low > 9.45 && low < 10.05, "low band: " + low);
        assertTrue(high > 13.6 && high < 14.4, "high band: " + high);
        double atTwo = 2;
        // Not every tick changes the value, so the tick from 2 is retried up to 200 times until
        // one does; that single step must be exactly 0.0015.
        for (int i = 0; i < 200 && atTwo == 2; i++) {
            atTwo = afterTick(host, overworld, 2);
        }
        assertEquals(2.0015, atTwo, 1e-9);
        // Out-of-range values are clamped within one tick: 150 to 100 and -5 to 0.
        assertEquals(100, afterTick(host, overworld, 150));
        assertEquals(0, afterTick(host, overworld, -5));
        // In the two other dimension levels a value of 50 is back to 0 after one tick.
        for (Level other : List.of(host.levels.get(Level.f_46429_), host.levels.get(Level.f_46430_))) {
            assertEquals(0, afterTick(host, other, 50));
        }
        assertThrows(RuntimeException.class, () -> AmethystInfectionManager.get(host.minecraft.f_91073_));

        Map<String, CompoundTag> files = new HashMap<>();
        // A second level built over the same files map must read back the 42.5 added in the first,
        // so the value survives the write and a reload.
        ServerLevel saved = new ServerLevel(host.server, Level.f_46428_, new DimensionDataStorage(files), host.recipeManager);
        infection(saved).addInfection(42.5);
        saved.m_8895_().m_78151_();
        assertEquals(42.5, infection(new ServerLevel(host.server, Level.f_46428_, new DimensionDataStorage(files), host.recipeManager)).getInfection());
    }

    @Test
    void spawnedHostilesTurnAmethystByTheInfectionChance() {
        ModLoader host = open();
        ServerLevel level = host.overworld();
        Map<EntityType<?>, EntityType<?>> variants = Map.of(EntityType.f_20501_, ModEntities.AMETHYST_ZOMBIE.get(),
                EntityType.f_20458_, ModEntities.AMETHYST_HUSK.get(), EntityType.f_20562_, ModEntities.AMETHYST_DROWNED.get(),
                EntityType.f_20524_, ModEntities.AMETHYST_SKELETON.get(), EntityType.f_20481_, ModEntities.AMETHYST_STRAY.get(),
                EntityType.f_20558_, ModEntities.AMETHYST_CREEPER.get(), EntityType.f_20479_, ModEntities.AMETHYST_SPIDER.get());
        BlockPos pos = new BlockPos(4, 0, 4);
        infection(level).setInfection(100);
        variants.forEach((type, variant) -> {
            // At 100 each natural spawn is reported replaced and exactly one entity of its variant
            // stands at the same position with a tag; each entry counts only its own variant type,
            // so leftovers from earlier entries do not affect the count.
            assertTrue(type.m_262496_(level, pos, MobSpawnType.NATURAL).m_213877_(), type.toString());
            var spawned = level.getAllEntities().stream().filter(m -> m.m_6095_() == variant).toList();
            assertEquals(1, spawned.size(), variant.toString());
            assertEquals(pos, spawned.get(0).m_20183_());
            assertFalse(spawned.get(0).m_19880_().isEmpty(), "the variant's finalizeSpawn tags it");
        });

        infection(level).setInfection(0);
        // At 0 the zombie is kept and tagged no_infected.
        Zombie zombie = EntityType.f_20501_.m_262496_(level, pos, MobSpawnType.NATURAL);
        assertTrue(level.getAllEntities().contains(zombie) && zombie.m_19880_().contains("no_infected"));
        infection(level).setInfection(100);
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(zombie, level, MobSpawnType.NATURAL));
        assertFalse(zombie.m_213877_(), "a tagged mob is never replaced");
    }

    @Test
    void theClientIsToldTheInfectionAndTheMeterShowsItWithTheCounter() {
        ModLoader host = open();
        infection(host.overworld()).setInfection(41.6);
        // One server tick is enough for the client copy to match 41.6.
        host.tick(1);
        assertEquals(41.6, ClientAmethystInfection.getInfection());

        assertTrue(drawMeter(host, VanillaGuiOverlay.AIR_LEVEL).blits.isEmpty());
        host.minecraft.f_91074_.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.INFECTION_COUNTER.get()));
        GuiGraphics graphics = drawMeter(host, VanillaGuiOverlay.AIR_LEVEL);
        // With the counter in the off hand, two images from the infection texture are drawn, the
        // second 53 high, and the label rounds 41.6 to 42%.
        assertEquals(2, graphics.blits.size());
        assertTrue(graphics.blits.stream().allMatch(b -> b.texture().m_135815_().endsWith("/amethyst_infection_gui.png")));
        assertEquals(90 - 37, graphics.blits.get(1).height());
        assertEquals(List.of("42%"), graphics.texts.stream().map(GuiGraphics.Text::text).toList());
        // Only the AIR_LEVEL overlay draws the meter, and nothing is drawn once the flag set below
        // is on.
        assertTrue(drawMeter(host, VanillaGuiOverlay.HOTBAR).blits.isEmpty());
        host.minecraft.f_91066_.f_92062_ = true;
        assertTrue(drawMeter(host, VanillaGuiOverlay.AIR_LEVEL).blits.isEmpty());
    }

    private static GuiGraphics drawMeter(ModLoader host, VanillaGuiOverlay overlay) {
        GuiGraphics graphics = new GuiGraphics(427, 240);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(host.minecraft.m_91268_(), graphics, 0, overlay.type()));
        return graphics;
    }

    @Test
    void theCounterPropertyStepsWithTheClientsInfection() {
        ModLoader.boot();
        Item item = ModItems.INFECTION_COUNTER.get();
        // Boots without a world; the property reads the client's infection directly and is called
        // with null level and entity.
        var counter = ItemProperties.m_117829_(item, new ResourceLocation("counter"));
        // Each pair is an infection and its expected step at a boundary, e.g. 4.99 gives 0 and 5
        // gives 1, 84.99 is still 8 and 85 is 9, and 10 starts at 98.
        double[][] edges = {{4.99, 0}, {5, 1}, {14.99, 1}, {15, 2}, {84.99, 8}, {85, 9}, {97.99, 9}, {98, 10}};
        for (double[] edge : edges) {
            ClientAmethystInfection.setInfection(edge[0]);
            assertEquals((float) edge[1], counter.m_142187_(new ItemStack(item), null, null, 0), "at " + edge[0]);
        }
    }

    @Test
    void theCounterShowsTheInfectionOnTheActionBarFromTheMainHand() {
        ModLoader host = open();
        infection(host.overworld()).setInfection(12.6);
        Item counter = ModItems.INFECTION_COUNTER.get();
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(counter));
        // From the off hand the counter posts nothing; from the main hand it reports 12.6 rounded
        // to 13%.
        counter.m_7203_(host.overworld(), host.player, InteractionHand.OFF_HAND);
        assertTrue(host.player.actionBarMessages.isEmpty());
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(counter));
        counter.m_7203_(host.overworld(), host.player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("13%"), host.player.actionBarMessages.stream().map(c -> c.getString()).toList());
    }

    @Test
    void theTestItemMovesTheInfectionByItsCountAndShowsAHitMobsHealth() {
        ModLoader host = open();
        ServerLevel level = host.overworld();
        Item test = new net.fendator.more_amethysts.item.custom.Test(new Item.Properties());
        // The stack's count of 3 sets the step: 10 becomes 13, then, with the player flag below
        // set, the same use takes it back to 10.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(test, 3));
        infection(level).setInfection(10);
        test.m_7203_(level, host.player, InteractionHand.MAIN_HAND);
        assertEquals(13, infection(level).getInfection());
        host.player.m_20260_(true);
        test.m_7203_(level, host.player, InteractionHand.MAIN_HAND);
        assertEquals(10, infection(level).getInfection());
        // The cooldown still runs after 9 ticks and is over after 10.
        host.tick(9);
        assertTrue(host.player.m_36335_().m_41519_(test));
        host.tick(1);
        assertFalse(host.player.m_36335_().m_41519_(test));

        // Reset to 0 so the natural spawn stays a plain zombie, as in the spawn test.
        infection(level).setInfection(0);
        Zombie zombie = EntityType.f_20501_.m_262496_(level, new BlockPos(1, 0, 1), MobSpawnType.NATURAL);
        host.player.m_5706_(zombie);
        // Hitting the zombie posts its health as the first action-bar message, so the earlier uses
        // posted none.
        assertEquals(String.valueOf(zombie.m_21223_()), host.player.actionBarMessages.get(0).getString());
    }
}
