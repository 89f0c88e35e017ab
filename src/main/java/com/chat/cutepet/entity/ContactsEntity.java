package com.chat.cutepet.entity;

/**
 * A friend or group member in a contact list; friendName is the remark the user gave them.
 * searchKey, searchOneKey and pinyin are filled locally for search and the letter index.
 */
public class ContactsEntity {
    public long friendUserId;
    public String friendNickName;
    public String friendHead;
    public String friendName;
    public String joinType;
    public String searchKey = "";
    public String searchOneKey = "";
    public String pinyin;
    public boolean isCheck;
}
