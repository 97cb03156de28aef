// Stand-in for Minecraft's ClampedItemPropertyFunction (the game is not served here); not the game's code.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /** unclampedCall: the property's value for a stack; level and entity may be null. */
    float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
