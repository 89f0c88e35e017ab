package com.chat.cutepet.entity;

/**
 * One payment; tradeStatus is "newCreate" or "hangUp" while pending, then "complete" or "error".
 * orderNo is "-1" when the payment covers several orders.
 */
public class PaySuccessEntity {
    public String orderNo;
    public String tradePrice;
    public String payTypeText;
    public String tradeNo;
    public String payTime;
    public String tradeStatus;
}
