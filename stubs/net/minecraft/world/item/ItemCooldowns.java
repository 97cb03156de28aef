// Stand-in for Minecraft's ItemCooldowns (the game is not served here); not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();

    /** Each cooldown holds its ticks left and its length. */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[]{ticks, ticks});
    }

    public boolean m_41519_(Item item) {
        return cooldowns.containsKey(item);
    }

    public float m_41521_(Item item, float partialTicks) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : Math.max(0, (cooldown[0] - partialTicks) / cooldown[1]);
    }

    public void m_41518_() {
        cooldowns.values().forEach(c -> c[0]--);
        cooldowns.values().removeIf(c -> c[0] <= 0);
    }
}
