/*
 * Serializable user profile in which nearly every value, counts and ids included, is a String;
 * expireDay is the one int, and the booleans are account flags such as isRealNameAuth and
 * isSetPayPwd.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * friendAddType ：1好友申请避免打扰直接/2需要验证/3验证问题/4拒绝加好友
     */

    public String createTime;
    public String balance;
    public String areaId;
    public String banTime;
    public String collNum;
    public String buyNum;
    public String createType;
    public String provinceName;
    /**
     * This is held as a String, so compare it with "1" to "4" as text rather than as ints.
     */
    public String friendAddType;
    public String mobile;
    public String sellerNum;
    public String reason;
    public String nickName;
    public String headImg;
    public String provinceId;
    public String account;
    /**
     * id starts as "0" rather than null, so reading it before it is filled gives "0"; it is the
     * only field here with an initial value.
     */
    public String id = "0";
    public String releaseNum;
    public String birthday;
    public String cityName;
    public String unionid;
    public String lastLoginTime;
    public String token;
    public String userType;
    public String sex;
    public String openid;
    public String expireTime;
    public String userStatus;
    public String cityId;
    public String areaName;
    public String grade;
    public String shopStatus;
    public int expireDay;
    public boolean isPayWallet;
    public boolean isMobileVerify;
    public boolean isRealNameAuth;
    public boolean isUpdateAccount;
    public boolean isPwd;
    public boolean isBlack;
    public boolean isAppeal;
    public boolean isWxNewUser;
    public boolean isSetPayPwd;

}
