package com.miviro.wchu.utils.eventutil;

/**
 * 事件观察者，由 EventUtils.forward 回调
 */
public interface Observers {
    /**
     * Called on the thread that calls forward, once per forwarded event.
     */
    void update(Object obj);
}
