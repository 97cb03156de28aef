// Stand-in for Forge's VanillaGuiOverlay (Forge is not served here); not Forge's code.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

/** Some of the game's HUD parts, each with its one named overlay. */
public enum VanillaGuiOverlay {
    HOTBAR,
    PLAYER_HEALTH,
    ARMOR_LEVEL,
    FOOD_LEVEL,
    AIR_LEVEL,
    EXPERIENCE_BAR;

    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)));

    public NamedGuiOverlay type() {
        return type;
    }
}
