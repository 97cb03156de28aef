// Stand-in for Minecraft's RenderType (the game is not served here); not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110482_(ResourceLocation texture) {
        return new RenderType("m_110482_", texture);
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("m_110452_", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
