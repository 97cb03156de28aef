// Stand-in for Minecraft's Options (the game is not served here); not the game's code.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
