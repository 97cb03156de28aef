/*
 * Chisel that, used on one of two vanilla blocks, replaces that block and drops a mod item, and
 * passes on any other block. The block change, drop and one point of durability damage happen only
 * where f_46443_ is false.
 */
package net.fendator.more_amethysts.item.custom;

import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChiselItem extends Item {
    public ChiselItem(Properties pProperties) {
        super(pProperties);
    }

    // Chips amethyst dust off a cluster, and budding essence off budding amethyst (leaving an amethyst block)
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();
        BlockState state = level.m_8055_(pos);

        BlockState result;
        ItemStack drop;
        if (state.m_60734_() == Blocks.f_152492_) {
            result = Blocks.f_50016_.m_49966_();
            drop = new ItemStack(ModItems.AMETHYST_DUST.get());
        } else if (state.m_60734_() == Blocks.f_152491_) {
            result = Blocks.f_152490_.m_49966_();
            drop = new ItemStack(ModItems.BUDDING_ESSENCE.get());
        } else {
            // PASS leaves the use unhandled by this item, so nothing changes and no durability is
            // lost.
            return InteractionResult.PASS;
        }

        if (!level.f_46443_) {
            level.m_46597_(pos, result);
            // Spawned after the block is set, at the same position, so the item appears where the
            // old block stood.
            Block.m_49840_(level, pos, drop);
            Player player = pContext.m_43723_();
            // A use without a player skips durability damage entirely.
            if (player != null) {
                // One point of damage; the callback runs on the player with the context's hand if
                // the stack breaks.
                pContext.m_43722_().m_41622_(1, player, p -> p.m_21190_(pContext.m_43724_()));
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
