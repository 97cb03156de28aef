// Stand-in for Minecraft's BlockState (the game is not served here); not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public boolean m_155947_() {
        return block instanceof EntityBlock;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return new VoxelShape(block.hasCollision() ? 1 : 0);
    }

    /**
     * Ignores the face: every colliding block counts as sturdy on all sides, where the game tests
     * that face's shape.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return block.hasCollision();
    }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
