// Stand-in for Minecraft's LightningBoltRenderer (the game is not served here); not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LightningBolt;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/atlas/blocks.png");

    public LightningBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(LightningBolt entity) {
        return TEXTURE;
    }
}
