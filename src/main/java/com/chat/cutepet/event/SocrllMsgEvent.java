package com.chat.cutepet.event;

/**
 * Scrolls the chat's messages to a position (0 after the history was cleared).
 */
public class SocrllMsgEvent {
    public int position;

    public SocrllMsgEvent(int position) {
        this.position = position;
    }
}
