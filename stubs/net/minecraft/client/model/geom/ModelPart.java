// Stand-in for Minecraft's ModelPart (the game is not served here); not the game's code.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** A baked part: its pose and its named children. Rendering draws nothing. */
public final class ModelPart {
    private final PartPose pose;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose pose, Map<String, ModelPart> children) {
        this.pose = pose;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** render */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
    }
}
