// Stand-in for Minecraft's DifficultyInstance (the game is not served here); not the game's code.
package net.minecraft.world;

public class DifficultyInstance {
}
