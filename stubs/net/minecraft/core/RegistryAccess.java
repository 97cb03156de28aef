// Stand-in for Minecraft's RegistryAccess (the game is not served here); not the game's code.
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess f_243945_ = new RegistryAccess();
}
