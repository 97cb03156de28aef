// Stand-in for Forge's SimpleChannel (Forge is not served here); not Forge's code.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Delivers each message by really encoding it, decoding the bytes and running the registered handler. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Whether a message class was added to this channel. */
    public boolean isRegistered(Class<?> type) {
        return messages.containsKey(type);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the target's direction is used: the message is handled at once on the caller's
        // thread with no sender, so a handler reading the context's sender gets null even for
        // messages to the server, unlike Forge.
        deliver(message, target.getDirection(), null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection way, ServerPlayer sender) {
        MessageBuilder<M> b = (MessageBuilder<M>) messages.get(message.getClass());
        if (b == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName()
                    + " is not registered on channel " + name);
        }
        if (b.direction != way) {
            throw new IllegalArgumentException(message.getClass().getName() + " is registered " + b.direction
                    + " but was sent " + way);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        if (b.encoder != null) {
            b.encoder.accept(message, buf);
        }
        M received = b.decoder != null ? b.decoder.apply(buf) : message;
        if (b.handler != null) {
            NetworkEvent.Context context = new NetworkEvent.Context(b.direction, sender);
            b.handler.accept(received, () -> context);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Same as the main-thread variant here: both store the handler, which runs directly during
         * the send, whereas Forge queues the main-thread one onto the game thread.
         */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            for (MessageBuilder<?> other : channel.messages.values()) {
                if (other.id == id && other.type != type) {
                    throw new IllegalArgumentException("Message id " + id + " is already used on " + channel.name);
                }
            }
            channel.messages.put(type, this);
        }
    }
}
