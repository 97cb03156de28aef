/*
 * Draws the amethyst infection meter on the client HUD. The handler fires after every GUI overlay,
 * but only the air-level overlay pass leads to drawing, so the meter appears at most once per
 * frame. When the player holds the infection counter in either hand, renderGui draws a background
 * strip, a second strip whose height follows the infection value, and a percentage label. All
 * three are placed at offsets from a base point, and the offsets are divided by the window's
 * m_85449_ value.
 */
package net.fendator.more_amethysts.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fendator.more_amethysts.data.ClientAmethystInfection;
import net.fendator.more_amethysts.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class ClientEvents {
    private static final ResourceLocation AMETHYST_INFECTION_GUI =
            new ResourceLocation("more_amethysts", "textures/gui/amethyst_infection_gui.png");
    /**
     * This is an instance method with receiveCanceled set, so it also runs for overlays whose
     * event was cancelled. It only runs once an instance of this class is registered on the event
     * bus.
     */
    @SubscribeEvent(receiveCanceled = true)
    public void onPostRenderHUD(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Opens the "more_amethysts_infection" section, which the last statement of this method
        // closes. Any early return added in between must close it too.
        mc.m_91307_().m_6180_("more_amethysts_infection");

        if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type() &&
                !mc.f_91066_.f_92062_) {
            renderGui(event, mc, player);
        }

        mc.m_91307_().m_7238_();
    }
    private void renderGui(RenderGuiOverlayEvent event, Minecraft mc, Player player) {
        PoseStack stack = event.getGuiGraphics().m_280168_();
        // The base point is half of m_280182_ horizontally and m_280206_ vertically.
        int x = event.getGuiGraphics().m_280182_() / 2;
        int y = event.getGuiGraphics().m_280206_();

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // Read from the client-side holder. ModEvents.onPlayerTick sends the server's value to
        // each player in a DataSyncPacket.
        double infection = ClientAmethystInfection.getInfection();

        // The infection meter is only shown while holding the infection counter
        if(player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().equals(ModItems.INFECTION_COUNTER.get()) || player.m_21120_(InteractionHand.OFF_HAND).m_41720_().equals(ModItems.INFECTION_COUNTER.get())) {
            RenderSystem.setShaderTexture(0, AMETHYST_INFECTION_GUI);
            // Offsets shrink as the m_85449_ value grows. With a value of 2 and x = 320, 840 / 2 =
            // 420 gives 740. On the y side, 148.5 is subtracted before the int cast truncates.
            event.getGuiGraphics().m_280163_(AMETHYST_INFECTION_GUI, (int) (x + 840 / event.getWindow().m_85449_()),
                    (int) (y - 297 / event.getWindow().m_85449_()),
                    0, 0, 30, 90, 60, 90);
            RenderSystem.setShaderTexture(0, AMETHYST_INFECTION_GUI);
            // Drawn after the background so it lies on top. Its height argument is 90 - round(0.9
            // * infection), so 0% gives 90, 50% gives 45 and 100% gives 0.
            event.getGuiGraphics().m_280163_(AMETHYST_INFECTION_GUI, (int) (x + 840 / event.getWindow().m_85449_()),
                    (int) (y - 297 / event.getWindow().m_85449_()),
                    30, 90, 30, 90 - (int) Math.round(0.9 * infection), 60, 90);
            Font fontRenderer = Minecraft.m_91087_().f_91062_;
            stack.m_85836_();
            // The label moves 9 scaled units left for each extra digit: 873 for one digit, 864 for
            // two and 855 for three. Math.round decides both the branch and the text, so 9.6 shows
            // as 10% and uses the two-digit offset.
            if(Math.round(infection) < 10) event.getGuiGraphics().m_280488_(fontRenderer, Math.round(infection) + "%", (int) (x + 873 / event.getWindow().m_85449_()), (int) (y - 75 / event.getWindow().m_85449_()), 0xFFFFFF);
            else if(Math.round(infection) < 100) event.getGuiGraphics().m_280488_(fontRenderer, Math.round(infection) + "%", (int) (x + 864 / event.getWindow().m_85449_()), (int) (y - 75 / event.getWindow().m_85449_()), 0xFFFFFF);
            else event.getGuiGraphics().m_280488_(fontRenderer, Math.round(infection) + "%", (int) (x + 855 / event.getWindow().m_85449_()), (int) (y - 75 / event.getWindow().m_85449_()), 0xFFFFFF);
            stack.m_85849_();
        }
    }
}
