package com.chat.cutepet.entity;

/**
 * A login's answer: the session's token and the user.
 */
public class LoginEntity {
    public String token;
    public UserEntity user;
}
