/*
 * Gives every instance a process-wide increasing id: a static AtomicInteger is incremented in the
 * constructor, so the first event gets 1 and the next 2, even across threads.
 */
package com.mitezo.news.event;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseEvent {
    private int _id;
    private static AtomicInteger sCurrentId = new AtomicInteger(0);

    public BaseEvent() {
        _id = nextId();
    }

    private static int nextId() {
        return sCurrentId.incrementAndGet();
    }

    public int getId() {
        return _id;
    }
}
