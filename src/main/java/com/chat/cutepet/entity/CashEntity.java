/*
 * Data holder for cash-out figures: fees and balances arrive as text such as "500.00", while the
 * day counts and the minimum and maximum price are ints.
 */
package com.chat.cutepet.entity;

public class CashEntity  {

    /**
     * txFee :
     * balance :
     * txDayNum : 3
     * surplusTxBalance : 500.00
     * surplusTxDayNum : 3
     * txMessage : 提现金额最高5000，提现按1~2个工作时到账。
     */

    public String txFee;
    public String balance;
    public String surplusTxBalance;
    public String txPassageFee;
    public int txDayNum;
    public int surplusTxDayNum;
    public int txMinPrice;
    public int txMaxPrice;
    public String txMessage;
    public String hintMessage;
    /**
     * txOpen is also present on BalanceEntity, so the flag can be read from either object.
     */
    public boolean txOpen;

}
