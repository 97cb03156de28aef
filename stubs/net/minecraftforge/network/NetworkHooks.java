// Stand-in for Forge's NetworkHooks (Forge is not served here); not Forge's code.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerId;

    /**
     * Opens the menu on the server, then on the client: its menu is made from the position sent in a buffer,
     * and the screen registered for the menu type is shown.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = ++containerId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91074_ != null) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.m_130064_(pos);
            MenuType type = menu.m_6772_();
            AbstractContainerMenu clientMenu = type.create(id, minecraft.f_91074_.m_150109_(), buf);
            minecraft.f_91074_.f_36096_ = clientMenu;
            minecraft.m_91152_(MenuScreens.create(type, clientMenu, minecraft.f_91074_.m_150109_(), provider.m_5446_()));
        }
    }
}
