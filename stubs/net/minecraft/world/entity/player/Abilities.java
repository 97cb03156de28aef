// Stand-in for Minecraft's Abilities (the game is not served here); not the game's code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}
