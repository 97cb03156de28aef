/*
 * Builds one creative-menu tab through a Forge deferred register and lists the mod's block and
 * items in it. The tab and its contents are built inside suppliers. They only read the ModBlocks
 * and ModItems registry objects when the tab is created or its contents are asked for, not when
 * this class loads. register(eventBus) must be called for the tab to exist at all.
 */
package net.fendator.more_amethysts.item;

import net.fendator.more_amethysts.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    /**
     * Entries added here are only queued under the "more_amethysts" namespace; nothing reaches the
     * game registry until register(eventBus) attaches this register to the bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "more_amethysts");

    /**
     * The builder gets three things: a supplier that makes a new amethyst dust stack, the key
     * string for the tab title, and a callback that receives the tab's entries. Each of these
     * reads other registry objects, so the items must be registered by the time they run.
     */
    public static final RegistryObject<CreativeModeTab> AMETHYST_TAB =
            CREATIVE_MODE_TABS.register("amethyst_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.AMETHYST_DUST.get()))
                    .m_257941_(Component.m_237115_("creativetab.more_amethysts.amethyst_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Each m_246326_ call hands one registered block or item to the tab's
                        // output, in the order written.
                        pOutput.m_246326_(ModBlocks.AMETHYST_ALTAR.get());

                        pOutput.m_246326_(ModItems.FIRE_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.ICE_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.WIND_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.LIGHTNING_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.VOID_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.SCULK_AMETHYST_SHARD.get());

                        pOutput.m_246326_(ModItems.AMETHYST_DUST.get());
                        pOutput.m_246326_(ModItems.BUDDING_ESSENCE.get());

                        pOutput.m_246326_(ModItems.CHISEL.get());

                        pOutput.m_246326_(ModItems.INFECTION_COUNTER.get());

                        pOutput.m_246326_(ModItems.AMETHYST_WAND.get());

                        pOutput.m_246326_(ModItems.GUIDE_BOOK.get());

                    })
                    .m_257652_());

    /**
     * Must receive the bus the register listens on, during mod setup; if it doesn't,
     * AMETHYST_TAB.get() has no value to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
