/*
 * Carries one double from server to client: the decoding constructor and toBytes read and write
 * it, and handle stores it in ClientAmethystInfection on the client's main thread.
 */
package net.fendator.more_amethysts.networking.packet;

import java.util.function.Supplier;

import net.fendator.more_amethysts.data.ClientAmethystInfection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server to client: the level's amethyst infection, for the HUD and the infection counter
public class DataSyncPacket {
    private final double infection;

    public DataSyncPacket(double infection) {
        this.infection = infection;
    }

    public DataSyncPacket(FriendlyByteBuf buf) {
        this.infection = buf.readDouble();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(infection);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued because the handler may be called off the main thread; the packet is marked
        // handled right away, before the store runs.
        context.enqueueWork(() -> ClientAmethystInfection.setInfection(infection));
        context.setPacketHandled(true);
        return true;
    }
}
