// Stand-in for Minecraft's OverlayTexture (the game is not served here); not the game's code.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;
}
