package com.chat.cutepet.entity;

import java.util.List;

/**
 * A member's invitation of friends into a group, and how it was answered (as ExamineCodeAddEntity).
 */
public class ExamineAddGroupEntity extends ExamineCodeAddEntity {
    public int groupId;
    public int inviteCount;
    public List<InviteUsersBean> inviteUsers;

    public static class InviteUsersBean {
        public String uid;
        public String headImg;
        public String nickName;
    }
}
