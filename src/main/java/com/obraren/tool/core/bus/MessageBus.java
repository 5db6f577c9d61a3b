/*
 * Keeps, per key, a list of subscribers and calls each one with every value posted under that key,
 * on the thread that posts. The map and its lists are concurrent collections, so subscribing,
 * unsubscribing and posting may happen on different threads.
 */
package com.obraren.tool.core.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Posts values under a key to the subscribers of that key. */
public class MessageBus {
    private static final Map<String, List<Subscriber>> SUBSCRIBERS = new ConcurrentHashMap<>();

    /** Hears the values posted under its key. */
    public interface Subscriber {
        void onMessage(String key, Object value);
    }

    public static void subscribe(String key, Subscriber subscriber) {
        // computeIfAbsent makes the list the first time a key is used; the same subscriber added
        // twice is called twice per post.
        SUBSCRIBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public static void unsubscribe(String key, Subscriber subscriber) {
        List<Subscriber> subscribers = SUBSCRIBERS.get(key);
        if (subscribers != null) {
            subscribers.remove(subscriber);
        }
    }

    public static void post(String key, Object value) {
        List<Subscriber> subscribers = SUBSCRIBERS.get(key);
        if (subscribers != null) {
            // Iterates a snapshot of the list, so a subscriber that unsubscribes during delivery
            // does not disturb the loop.
            for (Subscriber subscriber : subscribers) {
                subscriber.onMessage(key, value);
            }
        }
    }
}
