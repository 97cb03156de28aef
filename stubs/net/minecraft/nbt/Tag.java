// Stand-in for Minecraft's Tag (the game is not served here); not the game's code.
package net.minecraft.nbt;

public interface Tag {
    /** TAG_ANY_NUMERIC */
    int f_178206_ = 99;

    Tag m_6426_();
}
