/*
 * Block for the amethyst altar: it creates an AmethystAltarBlockEntity at its position, gives that
 * entity's static tick to the game on one side only, opens the altar's menu for a player who uses
 * it, and has the entity drop its contents when the block is replaced by a different block.
 */
package net.fendator.more_amethysts.block.custom;

import net.fendator.more_amethysts.block.entity.AmethystAltarBlockEntity;
import net.fendator.more_amethysts.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class AmethystAltarBlock extends BaseEntityBlock {
    public AmethystAltarBlock(Properties pProperties) {
        super(pProperties);
    }

    /**
     * BaseEntityBlock's own render shape is INVISIBLE, so without this override the altar's model
     * would not be drawn.
     */
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AmethystAltarBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // No ticker is returned when f_46443_ is set, so AmethystAltarBlockEntity::tick never runs
        // on that side; otherwise m_152132_ receives the requested type, the altar's registered
        // type and the tick method.
        if (pLevel.f_46443_) return null;
        return m_152132_(pType, ModBlockEntities.AMETHYST_ALTAR.get(), AmethystAltarBlockEntity::tick);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Runs only where f_46443_ is false and the position holds an altar entity, and the cast
        // to ServerPlayer relies on that. NetworkHooks.openScreen writes pPos into the extra data,
        // which the buffer constructor of AmethystAltarMenu reads back to find the entity on the
        // client.
        if (!pLevel.f_46443_ && pLevel.m_7702_(pPos) instanceof AmethystAltarBlockEntity altar) {
            NetworkHooks.openScreen((ServerPlayer) pPlayer, altar, pPos);
        }
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only when the block itself goes, not when its state changes
        if (pState.m_60734_() != pNewState.m_60734_() && pLevel.m_7702_(pPos) instanceof AmethystAltarBlockEntity altar) {
            // Called before super, because super removes the block entity, and the altar must
            // still be there to empty.
            altar.drops();
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
}
