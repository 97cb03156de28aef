// Stand-in for Minecraft's Component (the game is not served here); not the game's code.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** A literal text. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    /** A translatable text: with no language files loaded it shows as its key. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** The text as shown: literal text or the translation key, with the siblings appended. */
    String getString();

    List<Component> m_7360_();
}
