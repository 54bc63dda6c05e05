/*
 * Immutable event value carrying its source tag and a message; only the source has a getter.
 */
package com.miviro.wchu.utils.eventutil;

/**
 * 事件消息：from 为事件来源
 */
public class EventMsg {
    private final String from;
    private final String msg;

    public EventMsg(String from, String msg) {
        this.from = from;
        this.msg = msg;
    }

    public String getFrom() {
        return from;
    }
}
