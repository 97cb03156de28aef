/*
 * When the item is used and f_46443_ is true, opens a new GuideBookScreen through
 * Minecraft.m_91087_(); on either side it then returns the base class result.
 */
package net.fendator.more_amethysts.item.custom;

import net.fendator.more_amethysts.gui.guide_book.GuideBookScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuideBookItem extends Item {
    public GuideBookItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pUsedHand) {

        // Screens only exist on the client
        if (level.f_46443_) {
            Minecraft.m_91087_().m_91152_(new GuideBookScreen());
        }

        // No result of its own is returned; the base m_7203_ decides it on both sides.
        return super.m_7203_(level, player, pUsedHand);
    }
}
