// Stand-in for Minecraft's WrappedGoal (the game is not served here); not the game's code.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    @Override
    public void m_8056_() {
        // Restarts a running goal; the game skips it.
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        running = false;
        goal.m_8041_();
    }

    public boolean m_7620_() {
        return running;
    }
}
