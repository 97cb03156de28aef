// Stand-in for Minecraft's Tier (the game is not served here); not the game's code.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    float m_6631_();
}
