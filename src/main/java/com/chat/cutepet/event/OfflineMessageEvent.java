package com.chat.cutepet.event;

/**
 * Offline messages have been stored: the list reloads.
 */
public class OfflineMessageEvent {
}
