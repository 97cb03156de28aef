// Stand-in for Minecraft's MutableComponent (the game is not served here); not the game's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Keeps only the last formatting in one field, even one that is not a color, such as bold,
        // while Minecraft merges each formatting into the style.
        this.color = formatting;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(s -> builder.append(s.getString()));
        return builder.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
