// Stand-in for Mojang's PoseStack (the game is not served here); not Mojang's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transforms: push, pop, translate, scale and rotate the top one. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() {
        poses.addLast(new Pose(new Matrix4f(m_85850_().pose)));
    }

    /** popPose */
    public void m_85849_() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("PoseStack popped more often than pushed");
        }
        poses.removeLast();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_85850_().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        m_85850_().pose.scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        m_85850_().pose.rotate(rotation);
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
