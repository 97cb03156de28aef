/*
 * Registers the altar's block entity type through a Forge deferred register under the
 * "more_amethysts" namespace. AMETHYST_ALTAR builds the type from the AmethystAltarBlockEntity
 * constructor, bound to ModBlocks.AMETHYST_ALTAR. register must be given the event bus so that the
 * entries are created when the registry fires.
 */
package net.fendator.more_amethysts.block.entity;

import net.fendator.more_amethysts.block.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "more_amethysts");
    public static final RegistryObject<BlockEntityType<AmethystAltarBlockEntity>> AMETHYST_ALTAR =
            BLOCK_ENTITIES.register("amethyst_altar", () ->
                    BlockEntityType.Builder.m_155273_(AmethystAltarBlockEntity::new,
                            ModBlocks.AMETHYST_ALTAR.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
