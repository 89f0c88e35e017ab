package com.chat.cutepet.entity;

import java.util.List;

/**
 * How the user can pay: the balance, bound cards (bankListHasSms when they confirm by SMS), Alipay
 * and WeChat.
 */
public class PayListEntity {
    public String balance;
    public List<BankEntity> bankList;
    public boolean bankListHasSms;
    public boolean aliSdkPay;
    public boolean wxPay;
}
