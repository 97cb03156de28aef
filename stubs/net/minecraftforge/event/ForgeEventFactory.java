// Stand-in for Forge's ForgeEventFactory (Forge is not served here); not Forge's code.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /** Whether mobs may change the world here; the stand-in's worlds allow it. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return true;
    }
}
