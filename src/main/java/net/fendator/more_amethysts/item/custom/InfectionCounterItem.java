/*
 * When used with f_46443_ false, reads the shared infection value from AmethystInfectionManager
 * for the player's level and shows it to the player as a rounded percentage. The message appears
 * only if the counter is in the main hand.
 */
package net.fendator.more_amethysts.item.custom;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class InfectionCounterItem extends Item {
    public InfectionCounterItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pUsedHand) {

        if (!level.f_46443_) {
            double infection = AmethystInfectionManager.get(player.m_9236_()).getInfection();

            // Using the counter from the off hand prints nothing, because the main-hand item must
            // be the counter.
            if (player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().equals(ModItems.INFECTION_COUNTER.get())) {
                // Math.round gives a whole number, so 37.6 is shown as "38%".
                player.m_5661_(Component.m_237113_(Math.round(infection) + "%"), true);
            }
        }
        return super.m_7203_(level, player, pUsedHand);
    }
}
