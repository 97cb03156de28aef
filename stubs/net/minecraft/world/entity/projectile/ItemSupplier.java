// Stand-in for Minecraft's ItemSupplier (the game is not served here); not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
