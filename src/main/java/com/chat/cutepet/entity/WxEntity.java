package com.chat.cutepet.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay request as the server prepares it.
 */
public class WxEntity {
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
