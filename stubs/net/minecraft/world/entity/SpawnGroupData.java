// Stand-in for Minecraft's SpawnGroupData (the game is not served here); not the game's code.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
