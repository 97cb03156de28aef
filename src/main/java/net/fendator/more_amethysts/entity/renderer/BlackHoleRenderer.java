/*
 * Draws the black hole projectile by rendering BlackHoleModel with one texture, with no rotation
 * or scaling of its own. The model is built once from ModModelLayers.BLACK_HOLE_LAYER. Each frame
 * takes a vertex consumer for that texture and draws the model with white, full-alpha color.
 */
package net.fendator.more_amethysts.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fendator.more_amethysts.entity.ModModelLayers;
import net.fendator.more_amethysts.entity.custom.projectile.BlackHole;
import net.fendator.more_amethysts.entity.model.BlackHoleModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class BlackHoleRenderer extends EntityRenderer<BlackHole> {
    private BlackHoleModel model;

    public BlackHoleRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        model = new BlackHoleModel<>(pContext.m_174023_(ModModelLayers.BLACK_HOLE_LAYER));
    }

    @Override
    public ResourceLocation m_5478_(BlackHole blackHole) {
        return new ResourceLocation("more_amethysts", "textures/entity/black_hole.png");
    }

    @Override
    public void m_7392_(BlackHole entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        // Rendered with a fixed light level
        VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderType.m_110482_(m_5478_(entityIn)));
        // The constant 210 replaces packedLightIn. entityYaw and partialTicks are unused as well,
        // so the model does not turn with the entity.
        model.m_7695_(matrixStackIn, vertexConsumer, 210, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
