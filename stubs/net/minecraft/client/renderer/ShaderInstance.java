// Stand-in for Minecraft's ShaderInstance (the game is not served here); not the game's code.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
