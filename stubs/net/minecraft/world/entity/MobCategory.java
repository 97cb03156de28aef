// Stand-in for Minecraft's MobCategory (the game is not served here); not the game's code.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Fewer values than the game's, which adds water categories.
     */
    MONSTER, CREATURE, AMBIENT, MISC
}
