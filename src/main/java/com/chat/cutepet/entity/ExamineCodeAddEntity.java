package com.chat.cutepet.entity;

/**
 * A request to join a group by its QR code: who asks, and how it was answered. auditStatus is
 * waite, userAgree, complate, refuse or invalid; userType and auditUserName name who answered.
 */
public class ExamineCodeAddEntity {
    public String userId;
    public String headImg;
    public String nickName;
    public String sex;
    public String auditStatus;
    public String userType;
    public String auditUserName;
}
