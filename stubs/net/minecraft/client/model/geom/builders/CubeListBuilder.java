// Stand-in for Minecraft's CubeListBuilder (the game is not served here); not the game's code.
package net.minecraft.client.model.geom.builders;

/** Cubes are not kept: nothing is drawn here. */
public class CubeListBuilder {
    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth,
            CubeDeformation deformation) {
        return this;
    }
}
