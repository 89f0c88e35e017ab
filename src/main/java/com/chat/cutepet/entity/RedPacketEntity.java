package com.chat.cutepet.entity;

/**
 * A created red packet: its order to pay, and the total.
 */
public class RedPacketEntity {
    public String orderNo;
    public String redTotalPrice;
}
