// Stand-in for Minecraft's LightTexture (the game is not served here); not the game's code.
package net.minecraft.client.renderer;

public class LightTexture {
    /** FULL_BRIGHT: full block and sky light, packed */
    public static final int f_173040_ = 0xF000F0;
}
