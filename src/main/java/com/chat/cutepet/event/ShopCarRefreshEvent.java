package com.chat.cutepet.event;

/**
 * The cart changed (an order was paid): the cart reloads.
 */
public class ShopCarRefreshEvent {
}
