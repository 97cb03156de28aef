/*
 * Drives an amethyst altar in a booted world and checks its three-slot item handler. Slot 0 takes
 * the base, slot 1 the addition, and slot 2 shows the infused result after the host ticks. Before
 * each test a fresh host is booted and an altar is placed at POS. Helpers write slots directly,
 * tick, and read slot 2 back. Further cases cover the menu and screen, consumption when the output
 * is taken, drops when the altar is broken, saving and loading, recipe lookup and the network form
 * of the recipes.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fendator.more_amethysts.block.ModBlocks;
import net.fendator.more_amethysts.block.entity.AmethystAltarBlockEntity;
import net.fendator.more_amethysts.gui.AmethystAltarMenu;
import net.fendator.more_amethysts.gui.AmethystAltarScreen;
import net.fendator.more_amethysts.item.crafting.AmethystInfusionRecipe;
import net.fendator.more_amethysts.item.crafting.ModRecipes;
import net.fendator.more_amethysts.item.custom.CopySwordItem;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AltarTest {
    /**
     * Prefix for this mod's items; ids given without it resolve in the minecraft namespace, as
     * with "iron_sword".
     */
    private static final String M = "more_amethysts:";
    private static final BlockPos POS = new BlockPos(1, 0, 1);
    private ModLoader host;
    private AmethystAltarBlockEntity altar;
    private IItemHandlerModifiable slots;

    @BeforeEach
    void placeAltar() {
        // Booting anew before each test keeps worlds, players and altars from carrying over
        // between cases.
        host = ModLoader.boot();
        host.openWorld();
        slots = place(POS);
        // The block entity at POS, compared with the screen's menu and used as the source in the
        // save and load case.
        altar = (AmethystAltarBlockEntity) host.overworld().m_7702_(POS);
    }

    private IItemHandlerModifiable place(BlockPos pos) {
        host.overworld().m_46597_(pos, ModBlocks.AMETHYST_ALTAR.get().m_49966_());
        // Throws if the placed block exposes no item handler. The cast gives setStackInSlot, which
        // the helpers use to place stacks directly.
        return (IItemHandlerModifiable) host.overworld().m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow();
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    private static String id(ItemStack stack) {
        // Empty stacks read as "", so joined ids such as those in the consumption check are ""
        // only when every slot is empty. Other stacks give the bare item path, for example
        // "iron_sword".
        return stack.m_41619_() ? "" : stack.m_41720_().toString();
    }

    private ItemStack in(int slot) {
        return slots.getStackInSlot(slot);
    }

    private ItemStack infuse(ItemStack base, ItemStack addition) {
        slots.setStackInSlot(0, base);
        slots.setStackInSlot(1, addition);
        host.tick(1);
        return in(2);
    }

    private AmethystAltarScreen use() {
        // Calls the altar block's use handler as the player, with the main hand and no hit result,
        // then takes whatever screen the client now shows.
        ModBlocks.AMETHYST_ALTAR.get().m_6227_(host.overworld().m_8055_(POS), host.overworld(), POS, host.player, InteractionHand.MAIN_HAND, null);
        return (AmethystAltarScreen) host.minecraft.f_91080_;
    }

    @Test
    void usingTheAltarOpensItsMenuAndScreenAndItIsTicked() {
        host.player.m_150109_().m_6836_(0, stack("iron_sword", 1));
        host.player.m_150109_().m_6836_(1, stack("amethyst_shard", 1));
        AmethystAltarScreen screen = use();
        AmethystAltarMenu menu = (AmethystAltarMenu) host.player.f_36096_;
        // Menu slots 27 and 28 hold the player's first two inventory slots. Moving them across
        // lands the sword in menu slot 36 and the shard in 37, which are the altar's base and
        // addition slots.
        menu.m_7648_(host.player, 27);
        menu.m_7648_(host.player, 28);
        assertEquals("iron_sword", id(menu.m_38853_(36).m_7993_()));
        assertEquals("amethyst_shard", id(menu.m_38853_(37).m_7993_()));
        assertEquals("container.more_amethysts.amethyst_altar", screen.m_96636_().getString());
        assertEquals(altar, screen.m_6262_().blockEntity);
        host.tick(1);
        // After one tick the result shows in menu slot 38, so the menu reads the same handler the
        // altar crafts into.
        assertEquals("amethyst_sword", id(menu.m_38853_(38).m_7993_()));
    }

    @Test
    void anInfusedSwordKeepsTheSwordsTag() {
        ItemStack sword = stack("diamond_sword", 1);
        sword.m_41663_(Enchantments.f_44977_, 3);
        sword.m_41721_(100);
        // The sword carries an enchantment at level 3 and 100 damage. Both must reach the infused
        // copy, along with the copied sword's name tag and the shard's tag.
        ItemStack out = infuse(sword, stack(M + "fire_amethyst_shard", 1));
        assertEquals(3, out.getEnchantmentLevel(Enchantments.f_44977_));
        assertEquals(100, out.m_41773_());
        assertEquals("diamond_sword", CopySwordItem.getNameTag(out));
        assertEquals("fire_amethyst_shard", CopySwordItem.getAmethystTag(out));
    }

    @Test
    void eachSwordWithEachAmethystIsInfusedAndTakingItConsumesBoth() {
        for (String sword : List.of("wooden", "stone", "golden", "iron", "diamond", "netherite")) {
            for (String shard : List.of("", "fire_", "ice_", "wind_", "lightning_", "void_", "sculk_")) {
                // Six swords times seven shards gives 42 pairs. The empty entry picks the plain
                // minecraft amethyst_shard, which needs no mod prefix.
                ItemStack out = infuse(stack(sword + "_sword", 1), stack((shard.isEmpty() ? "" : M) + shard + "amethyst_shard", 1));
                assertEquals("amethyst_sword", id(out), sword + " " + shard);
                assertEquals(sword + "_sword", CopySwordItem.getNameTag(out));
                assertEquals(shard + "amethyst_shard", CopySwordItem.getAmethystTag(out));
                // Taking the one result and ticking once must empty all three slots, so each craft
                // uses one base and one addition.
                slots.extractItem(2, 1, false);
                host.tick(1);
                assertEquals("", id(in(0)) + id(in(1)) + id(in(2)));
            }
        }
    }

    @Test
    void buddingAmethystIsInfusedOnceForEachPairOfInputs() {
        infuse(stack("amethyst_block", 3), stack(M + "budding_essence", 2));
        // With 3 blocks and 2 essences, slot 2 still holds a single budding amethyst after three
        // more ticks, because a waiting result is not stacked up.
        host.tick(3);
        assertEquals("1 budding_amethyst", slots.extractItem(2, 64, false).toString());
        host.tick(1);
        // Taking that result and ticking used one of each input, leaving 2 blocks and 1 essence.
        // The next tick turns these into a second result.
        assertEquals(2, in(0).m_41613_());
        assertEquals(1, in(1).m_41613_());
        host.tick(1);
        assertEquals("budding_amethyst", id(in(2)));
    }

    @Test
    void pairsThatMatchNoRecipeGiveNothing() {
        assertEquals("", id(infuse(stack("iron_sword", 1), stack(M + "budding_essence", 1))));
        assertEquals("", id(infuse(stack("amethyst_block", 1), stack("amethyst_shard", 1))));
        assertEquals("", id(infuse(stack("iron_sword", 1), ItemStack.f_41583_)));
    }

    @Test
    void removingAnInputDiscardsTheWaitingOutput() {
        infuse(stack("iron_sword", 1), stack("amethyst_shard", 1));
        // Removing the base clears the result on the next tick but leaves the shard in place;
        // putting the sword back makes the result again.
        ItemStack sword = slots.extractItem(0, 1, false);
        host.tick(1);
        assertEquals("", id(in(2)));
        assertEquals("amethyst_shard", id(in(1)));
        slots.setStackInSlot(0, sword);
        host.tick(1);
        assertEquals("amethyst_sword", id(in(2)));
    }

    @Test
    void breakingTheAltarDropsAllButAPreview() {
        infuse(stack("iron_sword", 1), stack("amethyst_shard", 1));
        BlockPos other = new BlockPos(5, 0, 5);
        // This second altar gets budding_amethyst put straight into its output, with no inputs
        // behind it.
        place(other).insertItem(2, stack("budding_amethyst", 1), false);
        var level = host.overworld();
        level.m_46597_(POS, Blocks.f_50016_.m_49966_());
        level.m_46597_(other, Blocks.f_50016_.m_49966_());
        List<String> dropped = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> id(((ItemEntity) e).m_32055_())).sorted().toList();
        // The first altar drops its sword and shard but not the amethyst_sword computed from them.
        // The second altar drops the item that was placed into its output.
        assertEquals(List.of("amethyst_shard", "budding_amethyst", "iron_sword"), dropped);
    }

    @Test
    void saveAndLoadKeepTheInventoryAndTheCraftedFlag() {
        infuse(stack("golden_sword", 1), stack(M + "void_amethyst_shard", 2));
        AmethystAltarBlockEntity loaded = new AmethystAltarBlockEntity(POS, altar.m_58900_());
        // The copy is built at the same position and state and fed the first altar's saved tag.
        // After onLoad, its crafted flag, its own saved tag and the void-infused sword in slot 2
        // must all match.
        loaded.m_142466_(altar.m_187482_());
        loaded.onLoad();
        assertTrue(loaded.getCrafted());
        assertEquals(altar.m_187482_(), loaded.m_187482_());
        var h = loaded.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow();
        assertEquals("void_amethyst_shard", CopySwordItem.getAmethystTag(h.getStackInSlot(2)));
    }

    @Test
    void theInfusionTypeFindsTheRecipeAndEachCraftGetsItsOwnResult() {
        SimpleContainer container = new SimpleContainer(3);
        container.m_6836_(0, stack("iron_sword", 1));
        container.m_6836_(1, stack("amethyst_shard", 1));
        var recipe = host.recipeManager.m_44015_(ModRecipes.AMETHYST_TRANSFORM_RECIPE, container, host.overworld()).orElseThrow();
        // The first result is cut by one, yet the second call still gives "1 amethyst_sword", so
        // each call hands out its own stack.
        recipe.m_5874_(container, RegistryAccess.f_243945_).m_41774_(1);
        assertEquals("1 amethyst_sword", recipe.m_5874_(container, RegistryAccess.f_243945_).toString());
    }

    @Test
    void theInfusionRecipesCrossTheNetworkUnchanged() {
        var serializer = AmethystInfusionRecipe.Serializer.INSTANCE;
        List<AmethystInfusionRecipe> recipes = host.recipeManager.m_44051_().stream()
                .filter(r -> r instanceof AmethystInfusionRecipe).map(r -> (AmethystInfusionRecipe) r).toList();
        assertEquals(2, recipes.size());
        for (AmethystInfusionRecipe recipe : recipes) {
            var buf = new FriendlyByteBuf();
            var again = new FriendlyByteBuf();
            serializer.m_6178_(buf, recipe);
            // The copy is read from buf and must use up every byte that was written.
            AmethystInfusionRecipe copy = serializer.m_8005_(recipe.m_6423_(), buf);
            assertEquals(0, buf.readableBytes());
            // buf, now empty, takes the original's bytes again while again takes the copy's. The
            // two must match byte for byte and run out together.
            serializer.m_6178_(buf, recipe);
            serializer.m_6178_(again, copy);
            while (again.readableBytes() > 0) {
                assertEquals(buf.readByte(), again.readByte());
            }
            assertEquals(0, buf.readableBytes());
        }
    }

    private static boolean arrowDrawn(AmethystAltarScreen screen) {
        // Renders onto a 427 by 240 surface that records its blits. The first blit must use the
        // altar GUI texture, and the arrow counts as drawn when any 22 by 15 blit starts at u 176.
        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals("textures/gui/amethyst_infusion_gui.png", graphics.blits.get(0).texture().m_135815_());
        return graphics.blits.stream().anyMatch(b -> b.width() == 22 && b.height() == 15 && b.u() == 176);
    }

    @Test
    void theArrowShowsWhileAnInputWaitsAndNotWithTheOutput() {
        AmethystAltarScreen screen = use();
        // No arrow shows on an empty altar; one shows while only a base waits; none shows once the
        // addition is in and the result fills slot 2.
        assertFalse(arrowDrawn(screen));
        slots.setStackInSlot(0, stack("stone_sword", 1));
        assertTrue(arrowDrawn(screen));
        slots.setStackInSlot(1, stack("amethyst_shard", 1));
        host.tick(1);
        assertFalse(arrowDrawn(screen));
    }
}
