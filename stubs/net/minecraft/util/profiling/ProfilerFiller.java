// Stand-in for Minecraft's ProfilerFiller (the game is not served here); not the game's code.
package net.minecraft.util.profiling;

public interface ProfilerFiller {

    void m_6180_(String name);

    void m_7238_();
}
