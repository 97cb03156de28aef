// Stand-in for Minecraft's Goal (the game is not served here); not the game's code.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void m_8056_() {
    }

    public void m_8041_() {
    }
}
