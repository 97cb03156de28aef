/*
 * Shows a guide book on a centred 284x180 panel, choosing its content from two public fields.
 * index is 0 for the contents page and 1 to 4 for the topics picked with four icon buttons; page
 * selects a sub-page. m_7856_ builds seven buttons whose callbacks only change index and page.
 * Each frame m_280273_ first calls buttonActive to set every button's f_93623_ and f_93624_ flags
 * from those fields, then draws translated text lines and recipe grids through drawRecipe.
 * m_280273_ dereferences the button fields, so m_7856_ must run before it. Text rows are 12 pixels
 * apart, starting 16 pixels below the panel top, mostly at x+16 for the left column and x+152 for
 * the right.
 */
package net.fendator.more_amethysts.gui.guide_book;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fendator.more_amethysts.block.ModBlocks;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GuideBookScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("more_amethysts", "textures/gui/guide_book_gui.png");

    /**
     * These fields are null until m_7856_ assigns them, and buttonActive reads all seven.
     */
    ImageButton homeButton, nextPageButton, previousPageButton, infectionButton, amethystsButton, ingredientsButton, magicButton;
    /**
     * Only topics 1 and 4 draw anything for page 1; the other indexes ignore page.
     */
    public int index, page;

    public GuideBookScreen() {
        super(Component.m_237113_(""));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_169413_();
        // With f_96543_ = 480, x = (480 - 284) / 2 = 98; y uses 180 the same way.
        int x = (this.f_96543_ - 284) / 2;
        int y = (this.f_96544_ - 180) / 2;

        // The button is 18x10 and its image comes from (0,180) of the 320x256 sheet. It starts at
        // x+271, so it ends 5 pixels past the panel's right edge, mirroring the previous-page
        // arrow at x-5. The lambda sets no upper limit; buttonActive is what withholds this button
        // on page 1.
        nextPageButton = new ImageButton(x + 284 - 13, y + 176, 18, 10, 0, 180, 0, TEXTURE, 320, 256,
                e -> page++);
        m_142416_(nextPageButton);

        previousPageButton = new ImageButton(x - 5, y + 176, 18, 10, 0, 193, 0, TEXTURE, 320, 256,
                e -> {
                    // This check stops page from going below 0.
                    if (page > 0) {
                        page--;
                    }
                });
        m_142416_(previousPageButton);

        // At x+132 the 18-pixel icon spans x+132 to x+150, around the panel's midpoint at 142.
        homeButton = new ImageButton(x + 132, y + 176, 18, 9, 0, 206, 0, TEXTURE, 320, 256,
                e -> {
                    // Topic buttons set only index, so zeroing page here makes a topic chosen next
                    // open on its first page.
                    index = 0;
                    page = 0;
                });
        m_142416_(homeButton);

       // The four topic icons share one row at y+45, each using a whole 16x16 item texture; a
       // press only sets index to that topic's number.
       infectionButton = new ImageButton(x + 22 - 2, y + 25 + 20 * 1, 16, 16, 0, 0, 0,
                new ResourceLocation("more_amethysts:textures/item/infection_counter11.png"), 16, 16,
                e -> index = 1);
        m_142416_(infectionButton);
        infectionButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("guidebook.more_amethysts.button")));

        amethystsButton = new ImageButton(x + 52 - 3, y + 25 + 20 * 1, 16, 16, 0, 0, 0,
                new ResourceLocation("minecraft:textures/item/amethyst_shard.png"), 16, 16,
                e -> index = 2);
        m_142416_(amethystsButton);
        amethystsButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("guidebook.more_amethysts.button1")));

        ingredientsButton = new ImageButton(x + 82 - 5, y + 25 + 20 * 1, 16, 16, 0, 0, 0,
                new ResourceLocation("more_amethysts:textures/item/chisel.png"), 16, 16,
                e -> index = 3);
        m_142416_(ingredientsButton);
        ingredientsButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("guidebook.more_amethysts.button2")));

        magicButton = new ImageButton(x + 112 - 6, y + 25 + 20 * 1, 16, 16, 0, 0, 0,
              new ResourceLocation("more_amethysts:textures/item/amethyst_wand.png"), 16, 16,
                e -> index = 4);
        m_142416_(magicButton);
        magicButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("guidebook.more_amethysts.button3")));
    }


    @Override
    public void m_280273_(GuiGraphics pGuiGraphics) {
        super.m_280273_(pGuiGraphics);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, TEXTURE);
        int x = (this.f_96543_ - 284) / 2;
        int y = (this.f_96544_ - 180) / 2;
        Font renderer = Minecraft.m_91087_().f_91062_;
        // The flags are recomputed every frame rather than in the callbacks, so they match index
        // and page even when those public fields are changed elsewhere.
        buttonActive();
        // Copies the 284x180 region at (0,0) of the 320x256 sheet.
        pGuiGraphics.m_280163_(TEXTURE, x, y, 0, 0, 284, 180, 320, 256);

        //text
        if (index == 0) {
            {
                // Push, scale by 1.4, draw, pop. Dividing the coordinates by 1.4 cancels the
                // scale, so the title lands at x+36: with x = 98, 134 / 1.4 ≈ 95.7, which scales
                // back to 134. Popping keeps the scale from reaching later draws.
                pGuiGraphics.m_280168_().m_85836_();
                pGuiGraphics.m_280168_().m_85841_(1.4f, 1.4f, 1.4f);
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.text"), (x + 36) / 1.4f, (y + 16) / 1.4f, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);

                pGuiGraphics.m_280168_().m_85849_();
            }
            // Appending i to the key gives text0 and text1, drawn in the right column.
            for (int i = 0; i <= 1; i++) {
                // Выводим текст
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.text" + i), x + 151, y + 16 + 12 * i, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
            }
            // Two 103x3 strips from (0,253) on the sheet sit at y+34 and y+69, above and below the
            // topic buttons at y+45.
            pGuiGraphics.m_280163_(TEXTURE, x + 22, y + 14 + 20, 0, 253, 103, 3, 320, 256);
            pGuiGraphics.m_280163_(TEXTURE, x + 22, y + 43 + 6 + 20, 0, 253, 103, 3, 320, 256);
        }

        if (index == 1) {
            if (page == 0) {
                for (int i = 0; i <= 3; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.infection.text" + i), x + 16, y + 16 + 12 * i, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                // The i+1 skips one row: text4 sits at y+76, leaving row 4 (y+64) empty, and text6
                // ends at y+100, before the recipe at y+116.
                for (int i = 4; i <= 6; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.infection.text" + i), x + 16, y + 16 + 12 * (i + 1), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                {
                    drawRecipe(pGuiGraphics, new ItemStack(ModItems.INFECTION_COUNTER.get()), new ItemStack(Items.f_41960_),
                            new ItemStack[]{new ItemStack(Items.f_42417_), new ItemStack(Items.f_42451_), new ItemStack(Items.f_42417_),
                            new ItemStack(Items.f_42417_), new ItemStack(Items.f_151049_), new ItemStack(Items.f_42417_),
                            new ItemStack(Items.f_42417_), new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(Items.f_42417_)}, x+16, y+20+96,1f);
                }
                // The i-7 maps text7 to row 0 and text17 to row 10.
                for (int i = 7; i <= 17; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.infection.text" + i), x + 152, y + 16 + 12 * (i - 7), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                // The i-6 puts the single key text18 at row 12 (y+160), leaving row 11 blank.
                for (int i = 18; i <= 18; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.infection.text" + i), x + 152, y + 16 + 12 * (i - 6), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
            }
            if (page == 1) {
                for (int i = 19; i <= 22; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.infection.text" + i), x + 16, y + 16 + 12 * (i - 19), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
            }
        }

        if (index == 2) {
            // Nine lines reach y+112. The recipe below starts at y+124 at scale 0.9, so its cells
            // are 15.3 pixels apart.
            for (int i = 0; i <= 8; i++) {
                // Выводим текст
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.amethysts.text" + i), x + 16, y + 16 + 12 * i, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
            }

            drawRecipe(pGuiGraphics, new ItemStack(ModBlocks.AMETHYST_ALTAR.get()), new ItemStack(Items.f_41960_),
                    new ItemStack[]{new ItemStack(Items.f_151049_), new ItemStack(Items.f_151086_), new ItemStack(Items.f_151049_),
                    new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(Items.f_42100_), new ItemStack(ModItems.AMETHYST_DUST.get()),
                    new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(ModItems.AMETHYST_DUST.get())}, x+16, y+16+108,0.9f);
        }

        if (index == 3) {
            for (int i = 0; i <= 5; i++) {
                // Выводим текст
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.ingredients.text" + i), x + 16, y + 16 + 12 * i, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
            }

            // Unlike the other grids, this one starts at x itself, 16 pixels left of the text
            // column.
            drawRecipe(pGuiGraphics, new ItemStack(ModItems.CHISEL.get()), new ItemStack(Items.f_41960_),
                    new ItemStack[]{new ItemStack(Items.f_41852_), new ItemStack(Items.f_42416_), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_41852_), new ItemStack(Items.f_42415_), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_41852_), new ItemStack(Items.f_41999_), new ItemStack(Items.f_41852_)}, x, y+16+78,1f);
            for (int i = 6; i <= 9; i++) {
                // Выводим текст
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.ingredients.text" + i), x + 152, y + 16 + 12 * (i - 6), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
            }
            drawRecipe(pGuiGraphics, new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(Items.f_42276_),
                    new ItemStack[]{new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_151086_), new ItemStack(ModItems.CHISEL.get()), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_)}, x+152, y+16+36,1f);
            // The float offset puts rows on half-row steps: text10 gets 12 * 6.5 = 78, so y+94,
            // and text13 gets 114, so y+130.
            for (int i = 10; i <= 13; i++) {
                // Выводим текст
                renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.ingredients.text" + i), x + 152, y + 16 + 12.0f * (i - 3.5f), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
            }
            drawRecipe(pGuiGraphics, new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(Items.f_42276_),
                    new ItemStack[]{new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_150999_), new ItemStack(ModItems.CHISEL.get()), new ItemStack(Items.f_41852_),
                    new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_)}, x+152, y+16+114,1f);
        }
        if (index == 4) {
            if (page == 0) {
                for (int i = 0; i <= 3; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.magic.text" + i), x + 16, y + 16 + 12 * i, 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                // This grid's three 17-pixel rows, each cell 16 pixels tall, run from y+68 to
                // y+118.
                drawRecipe(pGuiGraphics, new ItemStack(ModItems.AMETHYST_WAND.get()), new ItemStack(Items.f_41960_),
                        new ItemStack[]{new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(Items.f_42417_), new ItemStack(Items.f_151049_),
                        new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(Items.f_42418_), new ItemStack(Items.f_42417_),
                        new ItemStack(Items.f_42398_), new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(ModItems.AMETHYST_DUST.get())}, x+16, y+20+48,1f);
                // The i+5 shifts text4 to text7 into rows 9 to 12, from y+124 to y+160.
                for (int i = 4; i <= 7; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.magic.text" + i), x + 16, y + 16 + 12 * (i+5), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                for (int i = 8; i <= 13; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.magic.text" + i), x + 152, y + 16 + 12 * (i - 8), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
            }
            if (page == 1) {
                for (int i = 14; i <= 20; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.magic.text" + i), x + 16, y + 16 + 12 * (i - 14), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                // Same push, scale and pop as the title, but white and with the shadow flag true.
                // The "3" lands at (x+73, y+114), inside the 22-pixel square where the next call
                // draws its enlarged result starting at (x+56, y+102).
                pGuiGraphics.m_280168_().m_85836_();
                pGuiGraphics.m_280168_().m_85841_(1.4f, 1.4f, 1.4f);
                renderer.m_272077_(Component.m_237113_("3"), (x + 73) / 1.4f, (y + 114) / 1.4f, 0xFFFFFF, true, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                pGuiGraphics.m_280168_().m_85849_();
                // The grid x is x+16-16, so x itself.
                drawRecipe(pGuiGraphics, new ItemStack(ModItems.AMETHYST_DUST.get()), new ItemStack(Items.f_41960_),
                        new ItemStack[]{new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_),
                        new ItemStack(Items.f_41852_), new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(Items.f_41852_),
                        new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_)}, x+16-16, y+16+72,1f);
                for (int i = 21; i <= 26; i++) {
                    // Выводим текст
                    renderer.m_272077_(Component.m_237115_("guidebook.more_amethysts.magic.text" + i), x + 152, y + 16 + 12 * (i - 21), 0x303030, false, pGuiGraphics.m_280168_().m_85850_().m_252922_(), pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, LightTexture.f_173040_);
                }
                // Here the station slot holds the altar block's stack and the result is a vanilla
                // item.
                drawRecipe(pGuiGraphics, new ItemStack(Items.f_150999_), new ItemStack(ModBlocks.AMETHYST_ALTAR.get()),
                        new ItemStack[]{new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_),
                        new ItemStack(Items.f_150998_), new ItemStack(ModItems.BUDDING_ESSENCE.get()), new ItemStack(Items.f_41852_),
                        new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_)}, x+152, y+16+72,1f);
            }
        }
    }

    /**
     * Both flags are always set together on each button. Index 0 shows the topic icons and hides
     * home; any other index does the reverse.
     */
    private void buttonActive() {
        if (index == 0) {
            homeButton.f_93623_ = false;
            homeButton.f_93624_ = false;

            infectionButton.f_93623_ = true;
            infectionButton.f_93624_ = true;
            amethystsButton.f_93623_ = true;
            amethystsButton.f_93624_ = true;
            ingredientsButton.f_93623_ = true;
            ingredientsButton.f_93624_ = true;
            magicButton.f_93623_ = true;
            magicButton.f_93624_ = true;
        } else {
            homeButton.f_93623_ = true;
            homeButton.f_93624_ = true;

            infectionButton.f_93623_ = false;
            infectionButton.f_93624_ = false;
            amethystsButton.f_93623_ = false;
            amethystsButton.f_93624_ = false;
            ingredientsButton.f_93623_ = false;
            ingredientsButton.f_93624_ = false;
            magicButton.f_93623_ = false;
            magicButton.f_93624_ = false;
        }
        // Only topics 1 and 4 page. Page 0 offers next only and page 1 offers previous only; any
        // other page value leaves both page buttons as the previous call set them.
        if (index == 4 || index == 1) {
            if (page == 0) {
                nextPageButton.f_93623_ = true;
                nextPageButton.f_93624_ = true;

                previousPageButton.f_93623_ = false;
                previousPageButton.f_93624_ = false;
            } else if (page == 1) {
                nextPageButton.f_93623_ = false;
                nextPageButton.f_93624_ = false;

                previousPageButton.f_93623_ = true;
                previousPageButton.f_93624_ = true;
            }
        } else {
            nextPageButton.f_93623_ = false;
            nextPageButton.f_93624_ = false;

            previousPageButton.f_93623_ = false;
            previousPageButton.f_93624_ = false;
        }
    }

    /**
     * The panel and its content are drawn before super, so whatever super draws goes on top of
     * them.
     */
    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }


    // Draws a 3x3 grid of ingredients, then the enlarged result and the crafting station beside it
    private void drawRecipe(GuiGraphics pGuiGraphics, ItemStack result, ItemStack craftingTable, ItemStack[] ingredients, int x, int y, float scale){
        // ingredients must hold at least nine stacks. Slot i goes to column i%3 and row i/3, so at
        // scale 1 slot 5 lands at (x+34, y+17).
        for (int i = 0; i < 9; i++) {
            // Each cell pushes and pops, so its scale does not compound into the next cell.
            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(x+i%3*17*scale, y+i/3*17*scale, 0);
            pGuiGraphics.m_280168_().m_85841_(scale, scale, scale);
            pGuiGraphics.m_280480_(ingredients[i], 0, 0);
            pGuiGraphics.m_280168_().m_85849_();
        }
        pGuiGraphics.m_280168_().m_85836_();
        // The result uses 1.4 times the grid scale: at scale 1 it is translated to (x+56, y+14)
        // and drawn at 1.4.
        scale *= 1.4f;
        pGuiGraphics.m_280168_().m_85837_(x+40*scale,y+10*scale,0);
        pGuiGraphics.m_280168_().m_85841_(scale, scale, scale);
        pGuiGraphics.m_280480_(result, 0, 0);
        // The offset is in scaled units, so the station moves 20*s*s pixels: for s = 1.4, (int)28
        // becomes 39.2 pixels right of the result.
        pGuiGraphics.m_280480_(craftingTable, (int)(20*scale),0);
        pGuiGraphics.m_280168_().m_85849_();
    }
}
