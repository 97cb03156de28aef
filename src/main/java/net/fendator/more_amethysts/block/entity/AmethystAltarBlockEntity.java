/*
 * Runs a three-slot altar in which slot 0 holds a sword, slot 1 an amethyst and slot 2 the output.
 * The static tick asks hasRecipe whether an AmethystInfusionRecipe matches a SimpleContainer copy
 * of the slots and whether slot 2 can take the result. On the first match, craftItem writes the
 * result into slot 2 and the crafted flag is set. While the flag is set, the end of tick settles
 * the output against the inputs and clears the flag. The flag and the inventory are saved to and
 * loaded from NBT, and the item handler is exposed as a capability once onLoad has run.
 */
package net.fendator.more_amethysts.block.entity;

import java.util.Optional;

import net.fendator.more_amethysts.gui.AmethystAltarMenu;
import net.fendator.more_amethysts.item.ModItems;
import net.fendator.more_amethysts.item.crafting.AmethystInfusionRecipe;
import net.fendator.more_amethysts.item.custom.CopySwordItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AmethystAltarBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Holds three slots, and every slot change calls the outer entity's m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            AmethystAltarBlockEntity.this.m_6596_();
        }
    };

    /**
     * Stays empty until onLoad, so the capability yields nothing before then; invalidateCaps
     * invalidates whatever is held at that time.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    protected final ContainerData data;
    /**
     * Seen by the menu only through data, with progress at index 0 and maxProgress at index 1.
     */
    private int progress = 0;
    private int maxProgress = 78;
    /**
     * True from the tick in which craftItem fills slot 2 until the output is settled against the
     * inputs; it is stored under the "crafted" key.
     */
    private boolean crafted;
    public AmethystAltarBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.AMETHYST_ALTAR.get(), pPos, pBlockState);
        // Index 0 maps to progress and index 1 to maxProgress; any other index reads 0 and ignores
        // writes, and the count of 2 matches those two indices.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> AmethystAltarBlockEntity.this.progress;
                    case 1 -> AmethystAltarBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> AmethystAltarBlockEntity.this.progress = pValue;
                    case 1 -> AmethystAltarBlockEntity.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        };
    }
    public boolean getCrafted(){
        return crafted;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.more_amethysts.amethyst_altar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this entity and the shared data object, so it reads live progress values
        // instead of copies.
        return new AmethystAltarMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side){
        // Only ITEM_HANDLER is answered here, for any side including null; everything else goes to
        // the superclass.
        if(cap == ForgeCapabilities.ITEM_HANDLER){
            return lazyItemHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> this.itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // The keys "inventory" and "crafted" must match the ones read back in m_142466_.
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128379_("crafted", crafted);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        crafted = pTag.m_128471_("crafted");
    }

    public void drops(){
        // Slots 0 and 1 are always copied, while slot 2 is copied only when crafted is false.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        inventory.m_6836_(0, itemHandler.getStackInSlot(0));
        inventory.m_6836_(1, itemHandler.getStackInSlot(1));
        // A crafted output is only a preview and is not dropped
        if(!crafted) {
            inventory.m_6836_(2, itemHandler.getStackInSlot(2));
        }else{
            inventory.m_7407_(2,itemHandler.getSlotLimit(2));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, AmethystAltarBlockEntity pEntity) {
        if (pLevel.m_5776_()) return;
        // hasRecipe is checked on every tick, but the crafted flag lets craftItem run only once
        // per cycle. For example, with an empty slot 2 the first matching tick puts a count-1
        // result there and sets crafted, and later ticks skip crafting.
        if (hasRecipe(pEntity)) {
            m_155232_(pLevel, pPos, pState);
            if (!pEntity.crafted) {
                craftItem(pEntity);
                pEntity.crafted = true;
            }
        }

        ItemStack sword = pEntity.itemHandler.getStackInSlot(0);
        ItemStack amethyst = pEntity.itemHandler.getStackInSlot(1);
        ItemStack output = pEntity.itemHandler.getStackInSlot(2);
        // Only an amethyst sword in slot 2 is updated each tick from the sword in slot 0, with
        // name and amethyst tags built from the toString of the items in slots 0 and 1.
        if (!output.m_41619_() && output.m_41720_().equals(ModItems.AMETHYST_SWORD.get())) {
            output.m_41751_(sword.m_41777_().m_41783_());
            CopySwordItem.putNameTag(output, sword.m_41720_().toString());
            CopySwordItem.putAmethystTag(output, amethyst.m_41720_().toString());
        }

        // Taking the output consumes the inputs; removing an input discards the output
        if(pEntity.crafted){
            if (!pEntity.itemHandler.getStackInSlot(0).m_41619_() && !pEntity.itemHandler.getStackInSlot(1).m_41619_()){
                if (pEntity.itemHandler.getStackInSlot(2).m_41619_()){
                    // Exactly one item is removed from each input, whatever the stack sizes are.
                    pEntity.itemHandler.extractItem(0, 1, false);
                    pEntity.itemHandler.extractItem(1, 1, false);
                    pEntity.crafted = false;
                }
            }else{
                // Extracting up to the slot limit removes the whole output stack at once.
                pEntity.itemHandler.extractItem(2,pEntity.itemHandler.getSlotLimit(2), false);
                pEntity.crafted = false;
            }
        }

    }
    private void resetProgress() {
        this.progress = 0;
    }

    /**
     * Repeats the recipe lookup on a copy of the slots and then writes a new stack of the result's
     * item into slot 2. Its count is the old slot 2 count plus one: an empty slot gives 1, and a
     * slot holding 1 gives 2. Only the item is taken from the recipe result, not its count or tag.
     */
    private static void craftItem(AmethystAltarBlockEntity pEntity) {
        Level level = pEntity.f_58857_;
        SimpleContainer inventory = new SimpleContainer(pEntity.itemHandler.getSlots());
        for (int i = 0; i < pEntity.itemHandler.getSlots(); i++){
            inventory.m_6836_(i, pEntity.itemHandler.getStackInSlot(i));
        }

        Optional<AmethystInfusionRecipe> match = level.m_7465_()
                .m_44015_(AmethystInfusionRecipe.Type.INSTANCE, inventory, level);

        // hasRecipe performs the same lookup, so match is present whenever get() is reached.
        if (hasRecipe(pEntity)) {
            ItemStack result = new ItemStack(match.get().m_8043_(RegistryAccess.f_243945_).m_41720_(),
                    pEntity.itemHandler.getStackInSlot(2).m_41613_() + 1);

            pEntity.itemHandler.setStackInSlot(2, result);

        }
    }

    /**
     * Requires a match and both checks on slot 2; && short-circuits, so match.get() is reached
     * only when a match exists.
     */
    public static boolean hasRecipe(AmethystAltarBlockEntity entity) {
        Level level = entity.f_58857_;
        SimpleContainer inventory = new SimpleContainer(entity.itemHandler.getSlots());
        for (int i = 0; i < entity.itemHandler.getSlots(); i++){
            inventory.m_6836_(i, entity.itemHandler.getStackInSlot(i));
        }

        Optional<AmethystInfusionRecipe> match = level.m_7465_()
                .m_44015_(AmethystInfusionRecipe.Type.INSTANCE, inventory, level);


        return match.isPresent() && canInsertAmountIntoOutputSlot(inventory)
                && canInsertItemIntoOutputSlot(inventory, match.get().m_8043_(RegistryAccess.f_243945_));
    }

    private static boolean canInsertItemIntoOutputSlot(SimpleContainer inventory, ItemStack item) {
        // Items are compared with ==, so the tags on the two stacks play no part.
        return inventory.m_8020_(2).m_41720_() == item.m_41720_() || inventory.m_8020_(2).m_41619_();
    }

    private static boolean canInsertAmountIntoOutputSlot(SimpleContainer inventory) {
        // The strict > comparison means slot 2 passes only while its second value stays below the
        // first.
        return inventory.m_8020_(2).m_41741_() > inventory.m_8020_(2).m_41613_();
    }
}
