// Stand-in for Fabric API's Event, written for this project; not Fabric API.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final T invoker;

    /** The invoker is made once from the live list of handlers, so it calls every one registered. */
    public Event(Function<List<T>, T> invokerFactory) { invoker = invokerFactory.apply(handlers); }

    public void register(T handler) { handlers.add(handler); }

    public T invoker() { return invoker; }
}
