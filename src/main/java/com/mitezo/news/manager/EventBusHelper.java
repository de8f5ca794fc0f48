/*
 * Thin static wrapper around the default greenrobot EventBus, used by the request classes to
 * publish their results.
 */
package com.mitezo.news.manager;

import de.greenrobot.event.EventBus;

/**
 * 默认 EventBus 的封装
 */
public class EventBusHelper {
    private static final EventBus eventBus = EventBus.getDefault();

    public static void post(Object event) {
        eventBus.post(event);
    }

    public static void register(Object caller) {
        // Checked first, so repeated register or unregister calls for the same object have no
        // effect.
        if (!eventBus.isRegistered(caller)) {
            eventBus.register(caller);
        }
    }

    public static void unregister(Object caller) {
        if (eventBus.isRegistered(caller)) {
            eventBus.unregister(caller);
        }
    }
}
