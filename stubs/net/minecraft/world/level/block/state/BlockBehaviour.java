// Stand-in for Minecraft's BlockBehaviour (the game is not served here); not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;

    protected BlockBehaviour(Properties properties) {
        this.f_60443_ = properties.hasCollision;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** When the block is replaced by another, its block entity goes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !newState.m_60713_(state.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public static class Properties {
        boolean hasCollision = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * Ignores the strength; the game sets destroy time and explosion resistance from it.
         */
        public Properties m_60978_(float strength) {
            return this;
        }

        /**
         * Ignored here; the game turns off occlusion.
         */
        public Properties m_60955_() {
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }
    }
}
