package com.chat.cutepet.entity;

/**
 * Which verifications the user has passed; isShowFace tells whether face verification is offered.
 */
public class AuthInfoEntity {
    public boolean isRealNameAuth;
    public boolean isMobileVerify;
    public boolean isShowFace;
    public boolean isRealPersonAuth;
}
