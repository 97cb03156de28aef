// Stand-in for Minecraft's Blocks (the game is not served here); not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's blocks that the mod names, and stone for the flat world's ground. */
public class Blocks {
    public static final Block f_50016_ = register("air", false);
    public static final Block f_50069_ = register("stone", true);
    public static final Block f_49990_ = register("water", false);
    public static final Block f_50034_ = register("grass", false);
    public static final Block f_50359_ = register("tall_grass", false);
    public static final Block f_152499_ = register("powder_snow", false);
    public static final Block f_152490_ = register("amethyst_block", true);
    public static final Block f_152491_ = register("budding_amethyst", true);
    public static final Block f_152492_ = register("amethyst_cluster", true);

    private static Block register(String name, boolean collision) {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_();
        Block block = new Block(collision ? properties : properties.m_60910_());
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
