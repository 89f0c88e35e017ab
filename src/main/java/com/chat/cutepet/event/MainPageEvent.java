package com.chat.cutepet.event;

/**
 * Switches the main screen to the page at the given index (0 home ... 3 mine).
 */
public class MainPageEvent {
    public int page;

    public MainPageEvent(int page) {
        this.page = page;
    }
}
