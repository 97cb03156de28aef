// Stand-in for Minecraft's MobEffectCategory (the game is not served here); not the game's code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
