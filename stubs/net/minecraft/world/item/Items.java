// Stand-in for Minecraft's Items (the game is not served here); not the game's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's items that the mod names, under their registry ids (see shared/VANILLA.md). */
public class Items {
    /**
     * Block items such as amethyst_block, crafting_table and grass_block are plain items here, not
     * BlockItem as in the game, so none of them enters BlockItem's block map.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_150998_ = register("amethyst_block", new Item(new Item.Properties()));
    public static final Item f_150999_ = register("budding_amethyst", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151086_ = register("amethyst_cluster", new Item(new Item.Properties()));
    public static final Item f_41960_ = register("crafting_table", new Item(new Item.Properties()));
    public static final Item f_41999_ = register("obsidian", new Item(new Item.Properties()));
    public static final Item f_42100_ = register("enchanting_table", new Item(new Item.Properties()));
    public static final Item f_42276_ = register("grass_block", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /**
     * Bow and arrow are plain items here, while the game uses its own bow and arrow item classes.
     */
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));

    static {
        register("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
        register("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4F, new Item.Properties()));
        register("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
        register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
        register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
        register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
