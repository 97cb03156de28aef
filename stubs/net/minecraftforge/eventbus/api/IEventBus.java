// Stand-in for Forge's IEventBus (Forge is not served here); not Forge's code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods; an object registers its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Sends the event to every listener of its type; true when it ends canceled. */
    boolean post(Event event);

    /** Not Forge's: whether the bus holds the instance handlers of an object of this class. */
    boolean hasInstanceOf(Class<?> type);
}
