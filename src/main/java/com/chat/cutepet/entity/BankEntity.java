/*
 * Data holder for one bound bank card, combining display fields such as logos, colours and
 * watermark with record fields such as ids and times.
 */
package com.chat.cutepet.entity;

public class BankEntity{

    public String bankName;
    public String mobile;
    public String bankCode;
    public String bindTime;
    public String bankWatermark;
    public String bankNo;
    public String colorLeft;
    public int userId;
    public String abbreviation;
    public int id;
    public String bankLogo;
    public String bankIcon;
    public boolean isDelete;
    public String createTime;
    public String colorRight;
    public String verifyCodeHintMsg;
    /**
     * isCheck starts false and is the only field here with an explicit initial value.
     */
    public boolean isCheck=false;
    public String deleteTime;
}
