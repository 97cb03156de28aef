/*
 * Container menu for the altar: it lays out the player's 27 inventory and 9 hotbar slots, then
 * three slots backed by the altar entity's item-handler capability, and tracks a two-entry
 * ContainerData. The client builds it from a buffer carrying the altar's position and looks the
 * entity up in its own level; the other constructor takes the entity and data directly.
 * Shift-click moves stacks between the player range and the altar's two input slots, and validity
 * is checked against the altar block at the entity's position.
 */
package net.fendator.more_amethysts.gui;

import net.fendator.more_amethysts.block.ModBlocks;
import net.fendator.more_amethysts.block.entity.AmethystAltarBlockEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

public class AmethystAltarMenu extends AbstractContainerMenu {
    // Player inventory (27) and hotbar (9) come first, then the altar's three slots
    private static final int PLAYER_SLOTS = 36;
    private static final int ALTAR_SLOTS = 3;

    public final AmethystAltarBlockEntity blockEntity;
    private final Level level;

    public AmethystAltarMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Client-side constructor: the position read from the buffer is looked up in the player's
        // level, and a new two-entry SimpleContainerData is passed as the data.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public AmethystAltarMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.AMETHYST_ALTAR_MENU.get(), pContainerId);
        m_38869_(inv, ALTAR_SLOTS);
        blockEntity = (AmethystAltarBlockEntity) entity;
        level = inv.f_35978_.m_9236_();

        // Player slots are added first, so they take menu indices 0 to 35 and the altar's slots 36
        // to 38, which is what the PLAYER_SLOTS bounds in m_7648_ rely on.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // If the entity does not expose the item-handler capability, no altar slots are added and
        // indices 36 to 38 do not exist.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 54, 50));
            this.m_38897_(new SlotItemHandler(handler, 1, 78, 50));
            // The output is made by the altar; nothing is put in by hand
            this.m_38897_(new SlotItemHandler(handler, 2, 130, 50) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
        });

        m_38884_(data);
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        Slot slot = this.f_38839_.get(pIndex);
        // An empty slot yields the empty stack, which tells the caller nothing moved.
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        // The copy keeps the stack as it was before the merge and is what gets returned; stack
        // itself is shrunk in place by m_38903_.
        ItemStack copy = stack.m_41777_();
        // The end bounds are exclusive, so a stack shift-clicked from index 10 is merged into 36
        // and 37 only, never into the output at 38; a stack from 38 goes back to 0 to 35.
        if (pIndex < PLAYER_SLOTS) {
            // From the player into the altar's two input slots
            if (!this.m_38903_(stack, PLAYER_SLOTS, PLAYER_SLOTS + 2, false)) return ItemStack.f_41583_;
        } else {
            // From the altar back into the player's inventory
            if (!this.m_38903_(stack, 0, PLAYER_SLOTS, false)) return ItemStack.f_41583_;
        }

        // Nothing left means the slot is set to the empty stack; a partial move only marks the
        // slot changed.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(pPlayer, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Checked through m_38889_ against ModBlocks.AMETHYST_ALTAR at the block entity's
        // position.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), pPlayer, ModBlocks.AMETHYST_ALTAR.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The index col + row * 9 + 9 skips hotbar indices 0 to 8; for example row 1, col
                // 2 is inventory index 20, drawn at x 44, y 102.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 sit in one row at y 142, below the three inventory rows at y
            // 84 to 120.
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }
}
