/*
 * Data holder for wallet state: the balance as text, notBalance as an int, real-name details, and
 * flags such as rechargeOpen and txOpen.
 */
package com.chat.cutepet.entity;

public class BalanceEntity {

    public String idCard;
    public String realName;
    public String balance;
    public int notBalance;
    public boolean isRealNameAuth;
    public boolean isSetPayPwd;
    public boolean isPayWallet;
    public boolean isBindCard;
    public boolean redRecordOpen;
    public boolean rechargeOpen;
    public boolean txOpen;

}
