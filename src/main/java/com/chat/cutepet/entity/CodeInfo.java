package com.chat.cutepet.entity;

/**
 * What the app's QR codes hold, as JSON: type 0 a group, 1 a user, 2 goods, 3 a real-person
 * verification; code names it, extend carries the verification's extra data.
 */
public class CodeInfo {
    public int type;
    public String code;
    public String extend;
}
