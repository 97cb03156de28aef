/*
 * Declares the mod's items as suppliers in a Forge deferred register under the "more_amethysts"
 * namespace. Each item object is created only when the register fires after register(eventBus) is
 * called. Other classes reach the items through the RegistryObject fields, which have no value
 * before that point. The registry paths double as the strings ModItemProperties compares against,
 * so a path and its matching string must stay identical.
 */
package net.fendator.more_amethysts.item;

import net.fendator.more_amethysts.item.custom.AmethystWandItem;
import net.fendator.more_amethysts.item.custom.ChiselItem;
import net.fendator.more_amethysts.item.custom.CopySwordItem;
import net.fendator.more_amethysts.item.custom.GuideBookItem;
import net.fendator.more_amethysts.item.custom.InfectionCounterItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The namespace must match the one used by the other registers so that ids such as
     * "more_amethysts:chisel" line up with assets and recipes.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "more_amethysts");

    /**
     * Built on the NETHERITE tier with 0 and 0.0f as the extra constructor arguments, and with 1
     * passed to m_41487_ as on the other single-use tools below.
     */
    public static final RegistryObject<Item> AMETHYST_SWORD = ITEMS.register("amethyst_sword",
            () -> new CopySwordItem(Tiers.NETHERITE,0,0.0f, new Item.Properties()
                    .m_41487_(1)
                    .m_41486_()));
    /**
     * Among the six shards, only the fire shard calls m_41486_; the other five use default
     * properties.
     */
    public static final RegistryObject<Item> FIRE_AMETHYST_SHARD = ITEMS.register("fire_amethyst_shard",
            () -> new Item(new Item.Properties()
                    .m_41486_()));
    public static final RegistryObject<Item> WIND_AMETHYST_SHARD = ITEMS.register("wind_amethyst_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ICE_AMETHYST_SHARD = ITEMS.register("ice_amethyst_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LIGHTNING_AMETHYST_SHARD = ITEMS.register("lightning_amethyst_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VOID_AMETHYST_SHARD = ITEMS.register("void_amethyst_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SCULK_AMETHYST_SHARD = ITEMS.register("sculk_amethyst_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> AMETHYST_DUST = ITEMS.register("amethyst_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BUDDING_ESSENCE = ITEMS.register("budding_essence",
            () -> new Item(new Item.Properties()));
    /**
     * The chisel is the only item here given m_41503_(256).
     */
    public static final RegistryObject<Item> CHISEL = ITEMS.register("chisel",
            () -> new ChiselItem(new Item.Properties()
                    .m_41503_(256)));

    public static final RegistryObject<Item> INFECTION_COUNTER = ITEMS.register("infection_counter",
            () -> new InfectionCounterItem(new Item.Properties()
                    .m_41487_(1)));

    public static final RegistryObject<Item> AMETHYST_WAND = ITEMS.register("amethyst_wand",
            () -> new AmethystWandItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41486_()));
    public static final RegistryObject<Item> GUIDE_BOOK = ITEMS.register("guide_book",
            () -> new GuideBookItem(new Item.Properties()
                    .m_41487_(1)));

    /**
     * Has to be called once with the mod event bus before any RegistryObject here is read.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
