package com.chat.cutepet.event;

/**
 * Unread messages: with isTotal, num is the new total; otherwise num messages have been read.
 */
public class UnReadeEvent {
    public boolean isTotal;
    public int num;

    public UnReadeEvent(int num) {
        this(false, num);
    }

    public UnReadeEvent(boolean isTotal, int num) {
        this.isTotal = isTotal;
        this.num = num;
    }
}
