// Stand-in for Minecraft's RecipeType (the game is not served here); not the game's code.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
