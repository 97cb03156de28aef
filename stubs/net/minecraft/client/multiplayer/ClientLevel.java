// Stand-in for Minecraft's ClientLevel (the game is not served here); not the game's code.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The client's view of a level: its blocks and block entities are the integrated server's. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true, server.m_7465_());
        this.server = server;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return server.m_7702_(pos);
    }

    @Override
    public List<LocalPlayer> m_6907_() {
        return getAllEntities().stream().filter(e -> e instanceof LocalPlayer).map(e -> (LocalPlayer) e).toList();
    }
}
