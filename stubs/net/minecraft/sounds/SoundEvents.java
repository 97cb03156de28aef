// Stand-in for Minecraft's SoundEvents (the game is not served here); not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
    public static final SoundEvent f_11983_ = SoundEvent.m_262824_(new ResourceLocation("block.glass.break"));
    public static final SoundEvent f_11986_ = SoundEvent.m_262824_(new ResourceLocation("block.glass.place"));
}
