// Stand-in for Minecraft's ServerLevelAccessor (the game is not served here); not the game's code.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel m_6018_();
}
