// Stand-in for Minecraft's RandomSource (the game is not served here); not the game's code.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new RandomSource() {
        };
    }
}
