// Stand-in for Minecraft's Direction (the game is not served here); not the game's code.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public enum Axis {
        X, Y, Z
    }
}
