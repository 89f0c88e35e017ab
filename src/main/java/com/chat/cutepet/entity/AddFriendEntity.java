package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * A user found by search; friendId is set when the user is already a friend.
 */
public class AddFriendEntity implements Serializable {
    public String friendId;
    public String uid;
    public String account;
    public String nickName;
    public String headImg;
    public String sex;
}
