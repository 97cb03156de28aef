// Stand-in for Minecraft's TooltipFlag (the game is not served here); not the game's code.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new TooltipFlag() {
    };
}
