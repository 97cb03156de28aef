// Stand-in for Forge's mod loader and the game's start (neither is served here); not their code.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Starts the game as Forge would, once: finds the @Mod class and builds it, registers the event bus subscribers,
 * fills the registries, sends the attribute, setup and renderer events and loads the data pack. Then it opens a
 * world (the three server levels, the client with its player, and the server player logged in) and ticks it.
 */
public class ModLoader {
    private static ModLoader instance;
    public final Object mod;
    public final RecipeManager recipeManager = new RecipeManager();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public MinecraftServer server;
    public Minecraft minecraft;
    public ServerPlayer player;

    private ModLoader() throws ReflectiveOperationException, IOException, URISyntaxException {
        List.of(Blocks.f_50016_, Items.f_41852_, EntityType.f_20501_, MobEffects.f_19596_, Enchantments.f_44977_, ParticleTypes.f_123744_);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Object modInstance = null;
        for (Class<?> type : modClasses()) {
            // Builds every @Mod class and keeps the last in name order, without matching its value
            // to a mod declared in mods.toml as Forge does.
            if (type.isAnnotationPresent(Mod.class)) {
                modInstance = type.getConstructor().newInstance();
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only value is read, never modid, so any annotated class registers; Forge's automatic
            // subscriber also needs a matching mod id.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        if (modInstance == null) {
            throw new IllegalStateException("No @Mod class found");
        }
        this.mod = modInstance;
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        for (EntityType<?> type : List.of(EntityType.f_20501_, EntityType.f_20458_, EntityType.f_20562_, EntityType.f_20524_,
                EntityType.f_20481_, EntityType.f_20558_, EntityType.f_20479_)) {
            DefaultAttributes.SUPPLIERS.put((EntityType) type, Monster.m_33035_().m_22265_());
        }
        DefaultAttributes.SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers registered = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(registered);
        // The context holds only the layer definitions that mods registered, not the game's own
        // model layers as in the game.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers.getLayerDefinitions());
        registered.getRenderers().forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        }
        recipeManager.load(ModLoader.class.getClassLoader());
    }

    /** The game with the mod loaded and a world open; it starts once. */
    public static synchronized ModLoader boot() {
        if (instance == null) {
            try {
                instance = new ModLoader();
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("The mod could not be loaded", e);
            }
            instance.openWorld();
        }
        return instance;
    }

    /** The classes beside the mod's mods.toml, found without starting them. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            // Skips names with $ and adds each top-level class's direct nested classes instead, so
            // a class nested two levels deep is never seen; Forge's scan reads the annotations of
            // every class file.
            names = files.map(root::relativize).map(Path::toString).filter(n -> n.endsWith(".class") && !n.contains("$"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).sorted().toList();
        }
        List<Class<?>> classes = new java.util.ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
            classes.add(type);
            classes.addAll(List.of(type.getDeclaredClasses()));
        }
        return classes;
    }

    /** A new world: the three levels with fresh saved data, the client, and a player logged in at the origin. */
    public void openWorld() {
        levels.clear();
        server = new MinecraftServer();
        for (ResourceKey<Level> dimension : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(dimension, new ServerLevel(server, dimension, new DimensionDataStorage(new HashMap<>()), recipeManager));
        }
        minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel(overworld());
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, "Player");
        minecraft.f_91073_.m_7967_(minecraft.f_91074_);
        player = new ServerPlayer(overworld(), "Player");
        player.m_6034_(0.5, 0, 0.5);
        overworld().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    /** Runs the work handed to the server, ticks the server levels, then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.m_18699_();
            levels.values().forEach(ServerLevel::m_8793_);
            minecraft.f_91073_.tickContents();
        }
    }
}
