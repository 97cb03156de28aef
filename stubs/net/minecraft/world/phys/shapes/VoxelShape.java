// Stand-in for Minecraft's VoxelShape (the game is not served here); not the game's code.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

/** A block's shape, here a box from the floor up to a height (0 is empty, 1 a full block). */
public class VoxelShape {
    private final double height;

    public VoxelShape(double height) {
        this.height = height;
    }

    public boolean m_83281_() {
        return height <= 0;
    }

    public double m_83297_(Direction.Axis axis) {
        return axis == Direction.Axis.Y ? height : (m_83281_() ? 0 : 1);
    }
}
