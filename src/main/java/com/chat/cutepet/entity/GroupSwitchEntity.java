package com.chat.cutepet.entity;

/**
 * Per-group toggles. cleanTime is the only value here that is not a flag.
 */
public class GroupSwitchEntity {

    /**
     * isProtect : false
     * id : 72
     * isRedPrice : false
     * isNotGainRed : false
     * isForbidden : 0
     * cleanTime : 0
     * isVerify : false
     * isScreenshot : 0
     */

    public int cleanTime;
    public int id;
    public boolean sort;
    public boolean isNotGainRed;
    public boolean isForbidden;
    public boolean isProtect;
    public boolean isRedPrice;
    public boolean isVerify;
    public boolean isScreenshot;
}
