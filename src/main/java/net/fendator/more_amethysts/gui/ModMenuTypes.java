/*
 * Holds the deferred register for menu types and the altar menu's entry, made through
 * IForgeMenuType so the client builds the menu from the extra-data buffer; register attaches it to
 * the mod bus.
 */
package net.fendator.more_amethysts.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "more_amethysts");

    public static final RegistryObject<MenuType<AmethystAltarMenu>> AMETHYST_ALTAR_MENU = MENUS.register("amethyst_altar_menu",
            () -> IForgeMenuType.create(AmethystAltarMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
