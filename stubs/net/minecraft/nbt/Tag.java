// Stand-in for Minecraft's Tag (the game is not served here); not the game's code.
package net.minecraft.nbt;

public interface Tag {
    int TAG_ANY_NUMERIC = 99;

    Tag m_6426_();
}
