/*
 * Draws the ice spikes projectile with IceSpikesModel, built once from
 * ModModelLayers.ICE_SPIKES_LAYER. Each frame the pose stack is pushed, rotated by the entity's
 * two angles and scaled by IceSpikes.getScale. The model is then drawn with the world light at the
 * entity, and the stack is popped.
 */
package net.fendator.more_amethysts.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.fendator.more_amethysts.entity.ModModelLayers;
import net.fendator.more_amethysts.entity.custom.projectile.IceSpikes;
import net.fendator.more_amethysts.entity.model.IceSpikesModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class IceSpikesRenderer extends EntityRenderer<IceSpikes> {
    private IceSpikesModel model;

    public IceSpikesRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        model = new IceSpikesModel<>(pContext.m_174023_(ModModelLayers.ICE_SPIKES_LAYER));
    }

    @Override
    public ResourceLocation m_5478_(IceSpikes iceSpikes) {
        return new ResourceLocation("more_amethysts", "textures/entity/ice_spikes.png");
    }

    @Override
    public void m_7392_(IceSpikes entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        matrixStackIn.m_85836_();
        // Orient the spikes along the entity's rotation, then apply its scale
        matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(0 - entityIn.m_146908_()));
        // Both angles are negated before conversion. The first rotation is applied before the
        // second, so swapping them changes the final orientation whenever both angles are nonzero.
        matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(0 - entityIn.m_146909_()));
        // The same factor goes on all three axes, so a scale of 0.5 halves the model evenly.
        // Because the scale is uniform, it gives the same result whether applied before or after
        // the rotations.
        matrixStackIn.m_85841_(entityIn.getScale(), entityIn.getScale(), entityIn.getScale());
        VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderType.m_110452_(m_5478_(entityIn)));
        model.m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        // Matches the push at the start of this method, so the rotation and scale do not carry
        // over to whatever is drawn next with the same stack.
        matrixStackIn.m_85849_();
    }
}
