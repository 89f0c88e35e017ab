package com.chat.cutepet.entity;

/**
 * A remark the user gave a friend, shown instead of the friend's nickname.
 */
public class UserMark {
    public long userId;
    public String mark;
}
