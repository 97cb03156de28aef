// Stand-in for Minecraft's Registry (the game is not served here); not the game's code.
package net.minecraft.core;

public interface Registry<T> {
}
