// Stand-in for Forge's NetworkDirection (Forge is not served here); not Forge's code.
package net.minecraftforge.network;

/**
 * Forge also has login directions.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
