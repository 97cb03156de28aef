// Stand-in for Minecraft's ParticleOptions (the game is not served here); not the game's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
