// Stand-in for Forge's ItemStackHandler (Forge is not served here); not Forge's code.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        this.stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** Puts what fits; returns what is left over. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // No isItemValid check is made here, unlike Forge's ItemStackHandler, which gives the
        // stack back unchanged when the slot refuses it.
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack held = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!held.m_41619_() && !ItemStack.m_41728_(held, stack)) {
            return stack;
        }
        int moved = Math.min(stack.m_41613_(), limit - held.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(held.m_41613_() + moved);
            stacks.set(slot, placed);
            onContentsChanged(slot);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    /** Takes up to the amount; returns what was taken. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = stacks.get(slot);
        if (amount <= 0 || held.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = held.m_41777_();
        taken.m_41764_(Math.min(amount, held.m_41613_()));
        if (!simulate) {
            if (taken.m_41613_() == held.m_41613_()) {
                stacks.set(slot, ItemStack.f_41583_);
            } else {
                ItemStack rest = held.m_41777_();
                rest.m_41774_(taken.m_41613_());
                stacks.set(slot, rest);
            }
            onContentsChanged(slot);
        }
        return taken;
    }

    protected void onContentsChanged(int slot) {
    }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128405_("Slot", i);
                stacks.get(i).m_41739_(item);
                items.add(item);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    /**
     * Slot numbers read from the tag are not range-checked and no onLoad hook runs afterwards,
     * unlike Forge, which skips out-of-range slots and then calls onLoad.
     */
    public void deserializeNBT(CompoundTag tag) {
        stacks = NonNullList.m_122780_(tag.m_128425_("Size", Tag.f_178206_) ? tag.m_128451_("Size") : stacks.size(), ItemStack.f_41583_);
        for (Tag entry : tag.m_128437_("Items", 10)) {
            CompoundTag item = (CompoundTag) entry;
            stacks.set(item.m_128451_("Slot"), ItemStack.m_41712_(item));
        }
    }
}
