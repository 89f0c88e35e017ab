package com.chat.cutepet.event;

/**
 * A session received a message: the list reloads.
 */
public class ReceiveSessionEvent {
}
