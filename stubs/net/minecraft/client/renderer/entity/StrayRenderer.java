// Stand-in for Minecraft's StrayRenderer (the game is not served here); not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Stray;

public class StrayRenderer extends EntityRenderer<Stray> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/skeleton/stray.png");

    public StrayRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Stray entity) {
        return TEXTURE;
    }
}
