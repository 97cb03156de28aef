// Stand-in for Minecraft's CubeDeformation (the game is not served here); not the game's code.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    private final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
