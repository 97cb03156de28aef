/*
 * Entry point that the mod loader constructs: the constructor hands the mod event bus to each
 * registry holder so their deferred entries are created when the registry events fire, adds a
 * common-setup listener that queues network channel registration, and puts a ModEvents instance on
 * the game-wide bus. Client wiring goes through the nested Client class, reached only when the
 * running distribution is the client. That class adds ClientEvents, queues item-property and
 * screen registration for client setup, and maps each custom entity type to a renderer factory.
 */
package net.fendator.more_amethysts;

import net.fendator.more_amethysts.block.ModBlocks;
import net.fendator.more_amethysts.block.entity.ModBlockEntities;
import net.fendator.more_amethysts.effect.ModEffects;
import net.fendator.more_amethysts.entity.ModEntities;
import net.fendator.more_amethysts.entity.renderer.BlackHoleRenderer;
import net.fendator.more_amethysts.entity.renderer.IceSpikesRenderer;
import net.fendator.more_amethysts.event.ClientEvents;
import net.fendator.more_amethysts.event.ModEvents;
import net.fendator.more_amethysts.gui.AmethystAltarScreen;
import net.fendator.more_amethysts.gui.ModMenuTypes;
import net.fendator.more_amethysts.item.ModCreativeModTabs;
import net.fendator.more_amethysts.item.ModItemProperties;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.item.crafting.ModRecipes;
import net.fendator.more_amethysts.networking.ModMessages;
import net.fendator.more_amethysts.particle.ModParticles;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.HuskRenderer;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("more_amethysts")
public class MoreAmethysts {
    public MoreAmethysts() {
        // The mod's own bus, separate from MinecraftForge.EVENT_BUS; lifecycle and registry events
        // for this mod arrive here, which is why every register call below takes it.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each holder attaches its DeferredRegister to the bus, so the entries declared in those
        // classes exist only after the registry events fire; calling get() on a RegistryObject
        // before then fails. ModBlocks also adds a BlockItem per block to ModItems.ITEMS while its
        // class initialises here, which a DeferredRegister still accepts until those events fire.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModEntities.register(modEventBus);
        ModEffects.register(modEventBus);
        ModParticles.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);

        // The explicit form names the event class instead of inferring it, with normal priority
        // and false so cancelled events are not received.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);

        // @Mod.EventBusSubscriber only registers ModEvents' static handlers; its instance handlers need an instance
        MinecraftForge.EVENT_BUS.register(new ModEvents());

        // Checks the physical side, so a dedicated server skips this branch and Client.register is
        // never invoked there.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Client.register(modEventBus);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Queued on the main thread rather than run during parallel setup; ModMessages.register
        // hands out packet ids from a static counter, so it is called from this one place.
        event.enqueueWork(ModMessages::register);
    }

    // Client-only references live here, so a server never loads them
    private static class Client {
        /**
         * Called once from the mod constructor; ClientEvents goes onto the game bus as an instance
         * so its instance handlers are found, and both client listeners go onto the mod bus.
         */
        static void register(IEventBus modEventBus) {
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
            modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, Client::clientSetup);
            modEventBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class, Client::registerRenderers);
        }

        static void clientSetup(FMLClientSetupEvent event) {
            // Queued because client setup work may run off the main thread; MenuScreens.m_96206_
            // ties the altar menu type to AmethystAltarScreen::new, so a menu of that type opened
            // by the server gets that screen on the client.
            event.enqueueWork(() -> {
                ModItemProperties.addCustomItemProperties();
                MenuScreens.m_96206_(ModMenuTypes.AMETHYST_ALTAR_MENU.get(), AmethystAltarScreen::new);
            });
        }

        /**
         * Each custom entity type needs a renderer factory or the client cannot draw it; the
         * amethyst mobs reuse the game's zombie, husk, drowned, skeleton, stray, creeper and
         * spider renderers, each factory taking the renderer context.
         */
        static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.BLACK_HOLE.get(), BlackHoleRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_SPIKES.get(), IceSpikesRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_ZOMBIE.get(), ZombieRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_HUSK.get(), HuskRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_DROWNED.get(), DrownedRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_SKELETON.get(), SkeletonRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_STRAY.get(), StrayRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_CREEPER.get(), CreeperRenderer::new);
            event.registerEntityRenderer(ModEntities.AMETHYST_SPIDER.get(), SpiderRenderer::new);
            // Drawn as a large, full-bright fire charge, as the game draws its large fireball
            event.registerEntityRenderer(ModEntities.FIREBALL.get(), context -> new ThrownItemRenderer<>(context, 3.0f, true));
            // ModLightningBolt extends LightningBolt, so the game's bolt renderer accepts it
            // without a renderer of its own.
            event.registerEntityRenderer(ModEntities.LIGHTNING_BOLT.get(), LightningBoltRenderer::new);
        }
    }
}
