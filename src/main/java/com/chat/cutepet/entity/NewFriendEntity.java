package com.chat.cutepet.entity;

/**
 * A friend request; status 0 waiting, 1 accepted, otherwise expired.
 */
public class NewFriendEntity {
    public String headImg;
    public String nickName;
    public String content;
    public int status;
}
