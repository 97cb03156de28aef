/*
 * Exercises the guide book and other mod items against a booted host whose world is reopened
 * before each test: the book's delivery and client-only screen, page navigation, where a recipe
 * count lands at two window sizes, the creative tab, the chisel, and agreement between recipes the
 * book draws and the recipe JSON under data/more_amethysts. Buttons are pressed by their index in
 * the screen's widget list, and what the book shows is read back by rendering into a recording
 * GuiGraphics, so keys, shown and recipes all depend on widget and draw order.
 */
package net.fendator.more_amethysts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import com.google.gson.JsonParser;

import net.fendator.more_amethysts.gui.guide_book.GuideBookScreen;
import net.fendator.more_amethysts.item.ModCreativeModTabs;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuideBookTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private final ModLoader host = ModLoader.boot();

    @BeforeEach
    void openWorld() {
        host.openWorld();
    }

    @Test
    void theBookIsGivenOnceAndOpensOnTheClientOnly() {
        // Opening the world already tags the player with book_changed, and after a login event the
        // non-empty inventory stacks must be exactly one guide book.
        assertTrue(host.player.m_19880_().contains("book_changed"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(host.player));
        assertEquals("[1 guide_book]", host.player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList().toString());
        // With the server level and player the book opens no client screen; openBook repeats the
        // use with the client's level and player and must get a GuideBookScreen.
        ModItems.GUIDE_BOOK.get().m_7203_(host.overworld(), host.player, HAND);
        assertNull(host.minecraft.f_91080_);
        openBook();
    }

    @Test
    void eachButtonOpensItsPagesAndShowsOnlyItsButtons() {
        GuideBookScreen book = openBook();
        assertEquals(List.of("text", "text0", "text1"), keys(book));
        assertEquals("0001111", shown(book));
        assertEquals("[button, button1, button2, button3]", book.m_6702_().subList(3, 7).stream()
                .map(w -> w.m_278622_().message().getString().substring(25)).toList().toString());
        // buttons pressed after home (0 next, 1 previous: stays on page 0, 3-6 topics), text keys, buttons shown
        for (String line : List.of("31 infection 0 18 1010000", "310 infection 19 22 0110000", "41 amethysts 0 8 0010000",
                "51 ingredients 0 13 0010000", "61 magic 0 13 1010000", "610 magic 14 26 0110000")) {
            // For "310 infection 19 22 0110000": home, topic 3, previous, next, after which
            // infection.text19 to infection.text22 must be drawn and only widgets 1 and 2 shown,
            // as next is hidden on the last page.
            String[] p = line.split(" ");
            press(book, 2);
            p[0].chars().forEach(c -> press(book, c - '0'));
            assertEquals(IntStream.rangeClosed(Integer.parseInt(p[2]), Integer.parseInt(p[3]))
                    .mapToObj(i -> p[1] + ".text" + i).toList(), keys(book), line);
            assertEquals(p[4], shown(book), line);
        }
        // Home resets topic index and page to 0; one render runs, its keys discarded, before those
        // fields are read.
        press(book, 2);
        keys(book);
        assertEquals(List.of(0, 0, "0001111"), List.of(book.index, book.page, shown(book)));
    }

    @Test
    void theDustsCountSitsOnItsResultAtAnyWindowSize() {
        GuideBookScreen book = openBook();
        press(book, 6);
        press(book, 0);
        List<String> offsets = new ArrayList<>();
        for (int width : new int[] {427, 640}) {
            book.m_6575_(host.minecraft, width, width * 9 / 16);
            GuiGraphics graphics = render(book);
            var count = graphics.texts.stream().filter(t -> t.text().equals("3")).findFirst().orElseThrow();
            // The enlarged dust, drawn above scale 1.2, is the recipe result; once rounded, the
            // label must sit 17 right and 12 down from it at both sizes.
            var dust = graphics.items.stream().filter(i -> i.scale() > 1.2f && i.stack().m_41720_() == ModItems.AMETHYST_DUST.get())
                    .findFirst().orElseThrow();
            offsets.add(Math.round(count.screenX() - dust.screenX()) + "," + Math.round(count.screenY() - dust.screenY()));
        }
        assertEquals(List.of("17,12", "17,12"), offsets);
    }

    @Test
    void theTabListsEachItemOnce() {
        var tab = ModCreativeModTabs.AMETHYST_TAB.get();
        assertEquals(ModItems.AMETHYST_DUST.get(), tab.m_40787_().m_41720_());
        // The tab lists each item once in exactly this order, and its icon is the dust.
        assertEquals("[amethyst_altar, fire_amethyst_shard, ice_amethyst_shard, wind_amethyst_shard, lightning_amethyst_shard, "
                + "void_amethyst_shard, sculk_amethyst_shard, amethyst_dust, budding_essence, chisel, infection_counter, amethyst_wand, "
                + "guide_book]", tab.m_260957_().stream().map(ItemStack::m_41720_).toList().toString());
    }

    @Test
    void theChiselChipsClusterAndBuddingAmethystOnlyAndWearsOut() {
        ItemStack chisel = new ItemStack(ModItems.CHISEL.get());
        host.player.m_21008_(HAND, chisel);
        // Stone gives PASS and is left alone; the other two blocks turn into air and
        // amethyst_block.
        assertEquals("PASS Block{minecraft:stone}", chisel(Blocks.f_50069_));
        assertEquals("CONSUME Block{minecraft:air}", chisel(Blocks.f_152492_));
        assertEquals("CONSUME Block{minecraft:amethyst_block}", chisel(Blocks.f_152491_));
        // The two successful uses leave the chisel at 2; set to 254, one more use keeps the stack
        // and the next empties it.
        assertEquals(2, chisel.m_41773_());
        chisel.m_41721_(254);
        chisel(Blocks.f_152492_);
        assertEquals(1, chisel.m_41613_());
        chisel(Blocks.f_152492_);
        assertTrue(chisel.m_41619_());
        // One drop per successful use, in order: dust from the block turned to air,
        // budding_essence from the one turned into amethyst_block, then dust from each later use.
        assertEquals("[amethyst_dust, budding_essence, amethyst_dust, amethyst_dust]", host.overworld().getAllEntities().stream()
                .filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList().toString());
    }

    @Test
    void theCraftingDataIsShapedAsTheBookDrawsItAndNamesRealItems() throws Exception {
        GuideBookScreen book = openBook();
        Map<String, List<String>> drawn = new HashMap<>();
        // Topics 1 to 4 are widgets 3 to 6; two pages of each are rendered, pressing next after
        // each page and home after each topic, all into one map.
        for (int topic = 1; topic <= 4; topic++, press(book, 2)) {
            press(book, 2 + topic);
            for (int page = 0; page < 2; page++, press(book, 0)) {
                recipes(render(book), drawn);
            }
        }
        Path data = Path.of(getClass().getClassLoader().getResource("data/more_amethysts").toURI());
        for (String name : List.of("infection_counter", "amethyst_altar", "chisel", "amethyst_wand", "amethyst_dust")) {
            var json = JsonParser.parseString(Files.readString(data.resolve("recipes/" + name + ".json"))).getAsJsonObject();
            List<String> grid = new ArrayList<>();
            // Shaped recipes give key items row by row with spaces skipped, e.g. row "A B" adds
            // the items for A then B; shapeless ones list ingredients in order.
            if (json.has("pattern")) {
                json.getAsJsonArray("pattern").forEach(row -> row.getAsString().chars().filter(c -> c != ' ').forEach(c ->
                        grid.add(json.getAsJsonObject("key").getAsJsonObject(Character.toString(c)).get("item").getAsString())));
            } else {
                json.getAsJsonArray("ingredients").forEach(i -> grid.add(i.getAsJsonObject().get("item").getAsString()));
            }
            var result = json.getAsJsonObject("result");
            // A result without count counts as 1, which recipes writes unless the page shows a
            // "3".
            grid.add(result.has("count") ? result.get("count").getAsString() : "1");
            assertEquals(grid, drawn.get(result.get("item").getAsString() + " at minecraft:crafting_table"), name);
        }
        assertTrue(Files.readString(data.resolve("loot_tables/blocks/amethyst_altar.json")).contains("\"more_amethysts:amethyst_altar\""));
        // Every "item" or "name" string in any file under the data folder must be a registered
        // item id.
        for (Path file : Files.walk(data).filter(Files::isRegularFile).toList()) {
            Pattern.compile("\"(item|name)\": \"(.+?)\"").matcher(Files.readString(file)).results().forEach(m ->
                    assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(m.group(2))), file + m.group()));
        }
    }

    private GuideBookScreen openBook() {
        host.minecraft.f_91074_.m_21008_(HAND, new ItemStack(ModItems.GUIDE_BOOK.get()));
        ModItems.GUIDE_BOOK.get().m_7203_(host.minecraft.f_91073_, host.minecraft.f_91074_, HAND);
        return assertInstanceOf(GuideBookScreen.class, host.minecraft.f_91080_);
    }

    private String chisel(Block block) {
        BlockPos pos = new BlockPos(1, 0, 0);
        host.overworld().m_46597_(pos, block.m_49966_());
        var result = host.player.m_21205_().m_41720_().m_6225_(new UseOnContext(host.player, HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false)));
        return result + " " + host.overworld().m_8055_(pos).m_60734_();
    }

    private static void press(GuideBookScreen book, int index) {
        ((AbstractButton) book.m_6702_().get(index)).m_5691_();
    }

    private static GuiGraphics render(GuideBookScreen book) {
        GuiGraphics graphics = new GuiGraphics(book.f_96543_, book.f_96544_);
        book.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    private static List<String> keys(GuideBookScreen book) {
        // Keeps guide-book text and drops a fixed 25-character prefix, leaving tails such as
        // infection.text0.
        return render(book).texts.stream().map(GuiGraphics.Text::text).filter(t -> t.startsWith("guidebook.")).map(t -> t.substring(25)).toList();
    }

    private static String shown(GuideBookScreen book) {
        // One character per widget in list order, "1" only when both flags are set, e.g. "0001111"
        // means widgets 0 to 2 hidden and 3 to 6 shown.
        return book.m_6702_().stream().map(w -> w.f_93624_ && w.f_93623_ ? "1" : "0").reduce("", String::concat);
    }

    /** "result at station": each drawn recipe's ingredients row by row, then count (the result is drawn larger). */
    private static void recipes(GuiGraphics graphics, Map<String, List<String>> recipes) {
        var items = graphics.items;
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // An item under 1.2 times the previous draw's scale is an ingredient; a jump of 1.2 or
            // more marks a result, e.g. scales 1, 1, 1.5, 1 give two ingredients, the result and
            // its station.
            if (i == 0 || items.get(i).scale() < items.get(i - 1).scale() * 1.2f) {
                cells.add(id(items.get(i)));
                continue;
            }
            // The count is per page: "3" if any text there is "3", otherwise "1".
            cells.add(graphics.texts.stream().anyMatch(t -> t.text().equals("3")) ? "3" : "1");
            // ++i takes the station draw, so it never becomes the next recipe's first ingredient.
            recipes.put(id(items.get(i)) + " at " + id(items.get(++i)), List.copyOf(cells));
            cells.clear();
        }
    }

    private static String id(GuiGraphics.ItemDraw draw) {
        return ForgeRegistries.ITEMS.getKey(draw.stack().m_41720_()).toString();
    }
}
