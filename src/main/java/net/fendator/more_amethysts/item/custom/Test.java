/*
 * Test item that, when used with f_46443_ false, adds the held stack's count to the
 * AmethystInfectionManager value, or subtracts it while m_6144_() is true. On a hit it sends the
 * target's m_21223_() value to the attacker as a message.
 */
package net.fendator.more_amethysts.item.custom;

import net.fendator.more_amethysts.data.AmethystInfectionManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Test extends Item {
    public Test(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {
            // Sneaking lowers the infection by the stack size, otherwise raises it
            if (!pPlayer.m_6144_()) {
                // The amount is the stack count, so using a stack of 16 adds 16; the sneaking
                // branch subtracts the same amount.
                AmethystInfectionManager.get(pLevel).addInfection(pPlayer.m_21120_(pUsedHand).m_41613_());
                pPlayer.m_36335_().m_41524_(this, 10);
            } else {
                AmethystInfectionManager.get(pLevel).reduceInfection(pPlayer.m_21120_(pUsedHand).m_41613_());
                pPlayer.m_36335_().m_41524_(this, 10);
            }
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    /**
     * The cast requires a Player attacker. The value is sent with the same second argument, true,
     * that InfectionCounterItem uses.
     */
    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        ((Player)pAttacker).m_5661_(Component.m_237113_(String.valueOf(pTarget.m_21223_())), true);
        return super.m_7579_(pStack, pTarget, pAttacker);
    }
}
