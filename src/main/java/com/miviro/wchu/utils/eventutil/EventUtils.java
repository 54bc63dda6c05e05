/*
 * Process-wide event bus in one static instance; forward calls observers synchronously on the
 * caller's thread.
 */
package com.miviro.wchu.utils.eventutil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 简单事件分发：forward 把事件交给每个已注册的观察者
 */
public class EventUtils {
    private static final EventUtils instance = new EventUtils();
    /**
     * Copy-on-write lets an observer unregister during forward without breaking the loop; that
     * pass still reaches it.
     */
    private final List<Observers> observers = new CopyOnWriteArrayList<>();

    public static EventUtils getDefault() {
        return instance;
    }

    /**
     * The contains check keeps an observer from receiving each event twice.
     */
    public void register(Observers observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Observers observer) {
        observers.remove(observer);
    }

    public void forward(Object obj) {
        for (Observers observer : observers) {
            observer.update(obj);
        }
    }
}
