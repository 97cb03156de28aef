/*
 * Draws the altar's container screen: a background texture placed from f_96543_, f_97726_,
 * f_96544_ and f_97727_, then an arrow sprite. The arrow is decided every frame from the item
 * handler capability of the menu's block entity, so it follows slot contents without keeping any
 * state of its own.
 */
package net.fendator.more_amethysts.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class AmethystAltarScreen extends AbstractContainerScreen<AmethystAltarMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("more_amethysts", "textures/gui/amethyst_infusion_gui.png");

    public AmethystAltarScreen(AmethystAltarMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // For example, 400 and 176 give x = 112; y follows the same rule.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        pGuiGraphics.m_280218_(TEXTURE, x, y + 2, 0, 0, f_97726_, f_97727_);

        renderProgressArrow(pGuiGraphics, x, y);
    }

    private void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        // If the capability is absent, ifPresent skips the lambda and no arrow appears.
        this.f_97732_.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> {
            if ((!h.getStackInSlot(0).m_41619_() || !h.getStackInSlot(1).m_41619_())
                    && h.getStackInSlot(2).m_41619_()) {
                // Drawn when m_41619_ is false for slot 0 or slot 1 and true for slot 2. The 22x15
                // sprite is read from column f_97726_, just past the width used for the
                // background.
                guiGraphics.m_280218_(TEXTURE, x + 76 + 25, y + 50, f_97726_, 0, 22, 15);
            }
        });
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Each later call paints over the earlier ones.
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
}
