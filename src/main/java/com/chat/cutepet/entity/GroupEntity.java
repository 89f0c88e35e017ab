/*
 * Data holder for one group in a list: name, avatar, code, roles, last time, ids, and admin and
 * member counts.
 */
package com.chat.cutepet.entity;

public class GroupEntity {

    public String createTime;
    public String headImg;
    public String name;
    public String userType;
    public String joinType;
    public String groupCode;
    public String lastTime;
    public int id;
    public int groupUserId;
    public int adminNum;
    public int memberNum;

}
