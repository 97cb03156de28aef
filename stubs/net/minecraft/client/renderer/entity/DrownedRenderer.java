// Stand-in for Minecraft's DrownedRenderer (the game is not served here); not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Drowned;

public class DrownedRenderer extends EntityRenderer<Drowned> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/drowned.png");

    public DrownedRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Drowned entity) {
        return TEXTURE;
    }
}
