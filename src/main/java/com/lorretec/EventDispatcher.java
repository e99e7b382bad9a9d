/*
 * A process-wide list of subscribers; post calls each one in turn, on the posting thread, with the
 * same message.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    public interface Subscriber {
        void onEvent(EventMessage message);
    }

    private static final EventDispatcher DEFAULT = new EventDispatcher();
    private final List<Subscriber> subscribers = new ArrayList<>();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(EventMessage message) {
        // Walks a copy, so a subscriber may register or unregister during delivery.
        for (Subscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onEvent(message);
        }
    }
}
