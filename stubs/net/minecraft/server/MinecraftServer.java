// Stand-in for Minecraft's MinecraftServer (the game is not served here); not the game's code.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** The server as an executor: work handed to it from any thread waits for the server's thread, between ticks. */
public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** runAllTasks: runs the work handed to it so far, in order. */
    public void m_18699_() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }
}
