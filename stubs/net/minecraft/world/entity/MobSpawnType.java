// Stand-in for Minecraft's MobSpawnType (the game is not served here); not the game's code.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Fewer values than the game's, such as BREEDING.
     */
    NATURAL, SPAWNER, SPAWN_EGG, COMMAND, EVENT, MOB_SUMMONED
}
