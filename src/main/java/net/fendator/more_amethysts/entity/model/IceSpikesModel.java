/*
 * Defines a fixed, unanimated mesh for the ice spikes entity: a 4x17x4 central pillar named
 * bb_main with eight thinner shards attached at different tilts. createBodyLayer describes the
 * mesh. IceSpikesRenderer passes the root part it obtains for ModModelLayers.ICE_SPIKES_LAYER to
 * the constructor. On each frame the renderer sets up its pose stack and then draws the whole
 * bb_main tree.
 */
package net.fendator.more_amethysts.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class IceSpikesModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart bb_main;
    public IceSpikesModel(ModelPart root) {
        // The lookup name must match the "bb_main" part created in createBodyLayer. The eight
        // cube_r shards are children of this part and are reached through it, so no other field is
        // kept.
        this.bb_main = root.m_171324_("bb_main");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The pillar's part pose moves it 24 units down. Its box therefore runs from y -23.8895 to
        // -6.8895 before the move and from 0.1105 to 17.1105 after it. Its texture offset (0, 0)
        // starts the 64x64 sheet set at the end.
        PartDefinition bb_main = partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-2.0F, -23.8895F, -2.0F, 4.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Each shard is added under bb_main, so its pivot offset (here 2.025, -27.5395, -2.3) is
        // measured from the pillar's pivot and it inherits the 24-unit shift. The three rotation
        // values tilt the shard about that pivot, in radians.
        bb_main.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                .m_171514_(12, 31).m_171488_(-1.6F, 3.25F, 1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.025F, -27.5395F, -2.3F, -0.4363F, -0.4363F, 0.0F));

        bb_main.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(0, 36).m_171488_(-1.4F, 3.25F, 1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, -27.5395F, -2.05F, -0.48F, 0.7854F, 0.0F));

        bb_main.m_171599_("cube_r3", CubeListBuilder.m_171558_()
                .m_171514_(28, 27).m_171488_(-1.4F, 3.25F, -4.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, -28.5395F, 3.3F, 0.48F, -0.7854F, 0.0F));

        bb_main.m_171599_("cube_r4", CubeListBuilder.m_171558_()
                .m_171514_(16, 0).m_171488_(-1.7F, 3.0F, -1.7F, 3.0F, 13.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -25.7395F, 0.9F, -0.48F, 0.0F, 0.0F));

        bb_main.m_171599_("cube_r5", CubeListBuilder.m_171558_()
                .m_171514_(0, 21).m_171488_(-1.7F, 3.0F, -1.3F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -26.9895F, 2.35F, 0.2618F, 0.0F, 0.0F));

        bb_main.m_171599_("cube_r6", CubeListBuilder.m_171558_()
                .m_171514_(16, 16).m_171488_(-1.7F, 3.0F, -1.7F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.9F, -25.7395F, 0.0F, 0.0F, 0.0F, 0.48F));

        bb_main.m_171599_("cube_r7", CubeListBuilder.m_171558_()
                .m_171514_(28, 14).m_171488_(-1.6F, 3.25F, -4.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, -27.5395F, 2.05F, 0.48F, 0.7854F, 0.0F));

        bb_main.m_171599_("cube_r8", CubeListBuilder.m_171558_()
                .m_171514_(28, 0).m_171488_(-1.3F, 3.0F, -1.7F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.9F, -25.7395F, 0.0F, 0.0F, 0.0F, -0.48F));
        // The two 64s give the texture sheet size that every texture offset indexes into. The
        // largest v offset, 36 for cube_r2, plus its 3 + 6 rows still ends at 45, inside the
        // sheet.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left empty, so the spikes never animate. Any orientation comes only from the pose stack that
     * the renderer prepares before drawing.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws bb_main together with every child shard in one call, passing the caller's light,
        // overlay and color values through unchanged.
        bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
