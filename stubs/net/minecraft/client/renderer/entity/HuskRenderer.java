// Stand-in for Minecraft's HuskRenderer (the game is not served here); not the game's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Husk;

public class HuskRenderer extends EntityRenderer<Husk> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/husk.png");

    public HuskRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Husk entity) {
        return TEXTURE;
    }
}
