/*
 * Declares the mod's entity types under the "more_amethysts" namespace: seven monsters in
 * MobCategory.MONSTER and four projectile entities in MobCategory.MISC. Each type is handed to the
 * DeferredRegister as a supplier, so no builder runs when the class loads. The builders run only
 * after register attaches the DeferredRegister to an event bus and that bus fires registration.
 * Until then each RegistryObject below holds no value.
 */
package net.fendator.more_amethysts.entity;

import net.fendator.more_amethysts.entity.custom.AmethystCreeper;
import net.fendator.more_amethysts.entity.custom.AmethystDrowned;
import net.fendator.more_amethysts.entity.custom.AmethystHusk;
import net.fendator.more_amethysts.entity.custom.AmethystSkeleton;
import net.fendator.more_amethysts.entity.custom.AmethystSpider;
import net.fendator.more_amethysts.entity.custom.AmethystStray;
import net.fendator.more_amethysts.entity.custom.AmethystZombie;
import net.fendator.more_amethysts.entity.custom.projectile.BlackHole;
import net.fendator.more_amethysts.entity.custom.projectile.IceSpikes;
import net.fendator.more_amethysts.entity.custom.projectile.ModLargeFireball;
import net.fendator.more_amethysts.entity.custom.projectile.ModLightningBolt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * ModModelLayers uses the same namespace string. Each register call below adds a path under
     * it, so "amethyst_zombie" becomes more_amethysts:amethyst_zombie.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "more_amethysts");

    //MONSTERS
    public static final RegistryObject<EntityType<AmethystZombie>> AMETHYST_ZOMBIE = ENTITY_TYPES.register("amethyst_zombie",
            () -> EntityType.Builder.m_20704_(AmethystZombie::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f)
                    .m_20702_(8).m_20712_("amethyst_zombie"));

    /**
     * The husk, drowned and zombie builders are called with identical arguments, so these types
     * differ only in the class constructed and the registered name.
     */
    public static final RegistryObject<EntityType<AmethystHusk>> AMETHYST_HUSK = ENTITY_TYPES.register("amethyst_husk",
            () -> EntityType.Builder.m_20704_(AmethystHusk::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f)
                    .m_20702_(8).m_20712_("amethyst_husk"));

    public static final RegistryObject<EntityType<AmethystDrowned>> AMETHYST_DROWNED = ENTITY_TYPES.register("amethyst_drowned",
            () -> EntityType.Builder.m_20704_(AmethystDrowned::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f)
                    .m_20702_(8).m_20712_("amethyst_drowned"));

    /**
     * The skeleton and stray take 1.99f as their second float, where the zombie family takes
     * 1.95f. The first float, 0.6f, is shared by every monster except the spider.
     */
    public static final RegistryObject<EntityType<AmethystSkeleton>> AMETHYST_SKELETON = ENTITY_TYPES.register("amethyst_skeleton",
            () -> EntityType.Builder.m_20704_(AmethystSkeleton::new, MobCategory.MONSTER).m_20699_(0.6f, 1.99f)
                    .m_20702_(8).m_20712_("amethyst_skeleton"));

    /**
     * Unlike the other monsters, the stray's builder gets one extra call, with a block from
     * Blocks, before the name is set.
     */
    public static final RegistryObject<EntityType<AmethystStray>> AMETHYST_STRAY = ENTITY_TYPES.register("amethyst_stray",
            () -> EntityType.Builder.m_20704_(AmethystStray::new, MobCategory.MONSTER).m_20699_(0.6f, 1.99f)
                    .m_20702_(8).m_20714_(Blocks.f_152499_).m_20712_("amethyst_stray"));

    /**
     * The creeper keeps the shared 0.6f and 8 but takes 1.7f as its second float.
     */
    public static final RegistryObject<EntityType<AmethystCreeper>> AMETHYST_CREEPER = ENTITY_TYPES.register("amethyst_creeper",
            () -> EntityType.Builder.m_20704_(AmethystCreeper::new, MobCategory.MONSTER).m_20699_(0.6f, 1.7f)
                    .m_20702_(8).m_20712_("amethyst_creeper"));

    /**
     * The spider is the only monster whose first float (1.4f) is larger than its second (0.9f).
     */
    public static final RegistryObject<EntityType<AmethystSpider>> AMETHYST_SPIDER = ENTITY_TYPES.register("amethyst_spider",
            () -> EntityType.Builder.m_20704_(AmethystSpider::new, MobCategory.MONSTER).m_20699_(1.4f, 0.9f)
                    .m_20702_(8).m_20712_("amethyst_spider"));

    //PROJECTILE ENTITIES
    public static final RegistryObject<EntityType<ModLargeFireball>> FIREBALL = ENTITY_TYPES.register("fireball",
            () -> EntityType.Builder.<ModLargeFireball>m_20704_(ModLargeFireball::new, MobCategory.MISC).m_20699_(1.0f, 1.0f)
                    .m_20702_(4).m_20717_(10).m_20712_("fireball"));

    /**
     * The black hole and ice spikes set only the two floats and the name, skipping the
     * integer-argument calls that the fireball and lightning bolt builders make. The explicit type
     * argument on m_20704_ fixes the builder's type parameter to the entity class.
     */
    public static final RegistryObject<EntityType<BlackHole>> BLACK_HOLE = ENTITY_TYPES.register("black_hole",
            () -> EntityType.Builder.<BlackHole>m_20704_(BlackHole::new, MobCategory.MISC).m_20699_(1.0f, 1.0f)
                    .m_20712_("black_hole"));

    public static final RegistryObject<EntityType<IceSpikes>> ICE_SPIKES = ENTITY_TYPES.register("ice_spikes",
            () -> EntityType.Builder.<IceSpikes>m_20704_(IceSpikes::new, MobCategory.MISC).m_20699_(0.9f, 0.9f)
                    .m_20712_("ice_spikes"));

    /**
     * The lightning bolt adds an argument-less call before the floats and passes 0.0f for both
     * floats. It also passes Integer.MAX_VALUE to m_20717_, where the fireball passes 10.
     */
    public static final RegistryObject<EntityType<ModLightningBolt>> LIGHTNING_BOLT = ENTITY_TYPES.register("lightning_bolt",
            () -> EntityType.Builder.<ModLightningBolt>m_20704_(ModLightningBolt::new, MobCategory.MISC)
                    .m_20716_().m_20699_(0.0f, 0.0f).m_20702_(16).m_20717_(Integer.MAX_VALUE).m_20712_("lightning_bolt"));

    /**
     * This must be called with the event bus that fires registry events. Without it, none of the
     * suppliers above ever run and every RegistryObject stays empty.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
