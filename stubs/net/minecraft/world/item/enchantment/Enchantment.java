// Stand-in for Minecraft's Enchantment (the game is not served here); not the game's code.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
