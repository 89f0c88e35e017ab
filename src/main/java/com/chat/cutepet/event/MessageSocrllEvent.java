package com.chat.cutepet.event;

/**
 * Scrolls the message list: to the first unread unmuted session when hasNew, else to the top.
 */
public class MessageSocrllEvent {
    public boolean hasNew;

    public MessageSocrllEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
