// Stand-in for Minecraft's Enchantments (the game is not served here); not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44977_ = register("sharpness");

    private static Enchantment register(String name) {
        Enchantment enchantment = new Enchantment();
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
