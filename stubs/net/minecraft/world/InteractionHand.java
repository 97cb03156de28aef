// Stand-in for Minecraft's InteractionHand (the game is not served here); not the game's code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
