/*
 * Owns the mod's one network channel: register adds DataSyncPacket as a server-to-client message
 * with its decoder, encoder and main-thread handler, and sendToPlayer sends any registered message
 * to a single player. register is run once from common setup.
 */
package net.fendator.more_amethysts.networking;

import net.fendator.more_amethysts.networking.packet.DataSyncPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("more_amethysts", "messages"))
            .networkProtocolVersion(() -> "1.0")
            .clientAcceptedVersions(s -> true)
            .serverAcceptedVersions(s -> true)
            .simpleChannel();

    /**
     * Ids count up from 0 in registration order; both sides register in the same order, so their
     * ids match.
     */
    private static int packetId = 0;
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE.messageBuilder(DataSyncPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(DataSyncPacket::new)
                .encoder(DataSyncPacket::toBytes)
                .consumerMainThread(DataSyncPacket::handle)
                .add();
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
