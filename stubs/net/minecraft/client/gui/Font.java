// Stand-in for Minecraft's Font (the game is not served here); not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

/** Draws nothing: records each text it is asked to draw, in {@link #drawn}. Every character is 6 wide. */
public class Font {

    /** Every text drawn with this font, in order. */
    public final List<GuiGraphics.Text> drawn = new ArrayList<>();

    public Font() {
    }

    /** width */
    public int m_92895_(String text) {
        return 6 * text.length();
    }

    /** drawInBatch: recorded here and, when the buffer is a GuiGraphics' own, in that GuiGraphics too. */
    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
            MultiBufferSource buffer, Font.DisplayMode mode, int backgroundColor, int packedLight) {
        return record(text.getString(), x, y, color, shadow, pose, buffer);
    }

    int record(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, 0));
        GuiGraphics.Text record = new GuiGraphics.Text(text, x, y, color, shadow, at.x, at.y);
        drawn.add(record);
        if (buffer instanceof GuiGraphics.Buffer own) {
            own.graphics.texts.add(record);
        }
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }
}
