package com.chat.cutepet.event;

/**
 * WeChat reported the payment done.
 */
public class WePaySuccessEvent {
}
