// Stand-in for Mojang's Axis (the game is not served here); not Mojang's code.
package com.mojang.math;

import org.joml.Quaternionf;

public final class Axis {
    /** XP */
    public static final Axis f_252529_ = new Axis(1, 0, 0);
    /** YP */
    public static final Axis f_252436_ = new Axis(0, 1, 0);

    private final float x;
    private final float y;
    private final float z;

    private Axis(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** rotationDegrees */
    public Quaternionf m_252977_(float degrees) {
        return new Quaternionf().rotationAxis((float) Math.toRadians(degrees), x, y, z);
    }
}
