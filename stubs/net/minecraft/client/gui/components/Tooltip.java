// Stand-in for Minecraft's Tooltip (the game is not served here); not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    /** create */
    public static Tooltip m_257550_(Component message) {
        return new Tooltip(message);
    }

    /** The tooltip's text (not the game's accessor; for tests). */
    public Component message() {
        return message;
    }
}
