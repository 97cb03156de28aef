// Stand-in for Minecraft's GuiGraphics (the game is not served here); not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: records the texts, blits and items drawn through it in public lists. */
public class GuiGraphics {
    /** A text: x/y as given, screenX/screenY after the pose. */
    public record Text(String text, float x, float y, int color, boolean shadow, float screenX, float screenY) {
    }

    /** A part of a texture drawn at x/y, as given. */
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
    }

    /** An item: x/y as given, screenX/screenY and scale after the pose. */
    public record ItemDraw(ItemStack stack, int x, int y, float screenX, float screenY, float scale) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<ItemDraw> items = new ArrayList<>();

    private final int guiWidth;
    private final int guiHeight;
    private final PoseStack pose = new PoseStack();
    private final Buffer buffer = new Buffer(this);

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** guiWidth */
    public int m_280182_() {
        return guiWidth;
    }

    /** guiHeight */
    public int m_280206_() {
        return guiHeight;
    }

    /** bufferSource: texts a Font draws into it are recorded here. */
    public MultiBufferSource m_280091_() {
        return buffer;
    }

    /** blit with the texture's size */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    /** blit from a 256x256 texture */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height, 256, 256));
    }

    /** drawString */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return font.record(text, x, y, color, true, pose.m_85850_().m_252922_(), buffer);
    }

    /** renderItem: an empty stack draws nothing. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        float scale = pose.m_85850_().m_252922_().getScale(new Vector3f()).x;
        items.add(new ItemDraw(stack, x, y, at.x, at.y, scale));
    }

    /** The buffer source handed out by m_280091_. */
    public static final class Buffer implements MultiBufferSource {
        private static final VertexConsumer NOTHING = new VertexConsumer() {
        };

        final GuiGraphics graphics;

        Buffer(GuiGraphics graphics) {
            this.graphics = graphics;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return NOTHING;
        }
    }
}
