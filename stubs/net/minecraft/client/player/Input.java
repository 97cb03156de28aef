// Stand-in for Minecraft's Input (the game is not served here); not the game's code.
package net.minecraft.client.player;

/** The player's movement keys as read for this tick. */
public class Input {
    /** leftImpulse */
    public float f_108566_;
    /** forwardImpulse */
    public float f_108567_;
    /** jumping */
    public boolean f_108572_;
    /** shiftKeyDown */
    public boolean f_108573_;
}
