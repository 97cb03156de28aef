// Stand-in for Minecraft's Inventory (the game is not served here); not the game's code.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0 to 8 the hotbar), 4 armour slots and the off hand, in that order. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                return compartment.get(slot);
            }
            slot -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                compartment.set(slot, stack);
                return;
            }
            slot -= compartment.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = m_8020_(slot).m_41620_(amount);
        if (m_8020_(slot).m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    /** Adds to matching stacks first, then to empty main slots; true when all of it fit. */
    public boolean m_36054_(ItemStack stack) {
        // The game first tops up the selected slot and the off hand; this stub tops up main slots
        // only, in index order.
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            if (ItemStack.m_41728_(held, stack) && !held.m_41619_() && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    /** Each item's inventory tick, as the game runs it every player tick. */
    public void m_36068_() {
        // The game ticks items in the armour and off-hand slots too; this stub ticks only the main
        // slots.
        for (int i = 0; i < f_35974_.size(); i++) {
            if (!f_35974_.get(i).m_41619_()) {
                f_35974_.get(i).m_41720_().m_6883_(f_35974_.get(i), f_35978_.m_9236_(), f_35978_, i, i == f_35977_);
            }
        }
    }
}
