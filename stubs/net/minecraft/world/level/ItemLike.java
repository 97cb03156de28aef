// Stand-in for Minecraft's ItemLike (the game is not served here); not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
