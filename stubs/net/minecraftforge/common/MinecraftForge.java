// Stand-in for Forge's MinecraftForge (Forge is not served here); not Forge's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's bus: ticks, spawns, players, blocks, rendering. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
