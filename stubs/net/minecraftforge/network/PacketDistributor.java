// Stand-in for Forge's PacketDistributor (Forge is not served here); not Forge's code.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> target) {
        // Calls the supplier now; Forge waits until the send.
        return new PacketTarget(direction, target.get());
    }

    /** Where a message goes: its direction and the chosen receiver. */
    public static class PacketTarget {
        private final NetworkDirection direction;
        private final Object receiver;

        PacketTarget(NetworkDirection direction, Object receiver) {
            this.direction = direction;
            this.receiver = receiver;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public Object getReceiver() {
            return receiver;
        }
    }
}
