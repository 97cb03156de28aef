/*
 * Declares the mod's blocks in a deferred register under the more_amethysts namespace; each block
 * goes through registerBlock, which also queues a matching BlockItem, and register attaches the
 * block register to the mod bus once from the mod constructor.
 */
package net.fendator.more_amethysts.block;

import java.util.function.Supplier;

import net.fendator.more_amethysts.block.custom.AmethystAltarBlock;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "more_amethysts");

    /**
     * The supplier runs only when the registry event fires, so the altar and its properties are
     * built then, not at class load.
     */
    public static final RegistryObject<Block> AMETHYST_ALTAR = registerBlock("amethyst_altar",
            () -> new AmethystAltarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(3.0f)
                    .m_60955_()));

    // Registers the block and its BlockItem under the same name
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // toReturn.get() is inside the item supplier, so it resolves after blocks are registered;
        // calling it here directly would fail because the block does not exist yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
