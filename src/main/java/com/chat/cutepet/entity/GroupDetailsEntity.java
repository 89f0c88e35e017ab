/*
 * Serializable snapshot of one group: its counts, avatar and notice, owner fields, many boolean
 * switches, and two member lists built from the nested classes. Because the outer class and both
 * nested classes implement Serializable, a group can be written out with its members through Java
 * serialization.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsEntity implements Serializable {

    public int grabLimiter;
    public int adminNum;
    public int forbiddenNum;
    public int memberNum;
    public String grade;
    public int groupNum;
    public String groupCode;
    public String groupHeadImg;
    public boolean isOpenService;
    public int vipGroupNum;
    public int groupManagerNum;
    public int cleanTime;
    public int countDown;
    public String notice;
    public String sex;
    public String headImg;
    public boolean isOpenGroupAide;
    public int userId;
    public String nickName;
    public String userType;
    public int id;
    public int groupMemberNum;
    public boolean isVerify;
    public String name;
    public boolean isForbidden;
    public boolean isDelete;
    /**
     * isRisk is a boxed Boolean, unlike the other flags, so it can be null and unboxing it
     * directly would then throw.
     */
    public Boolean isRisk;
    public boolean isScreenshot;
    public String riskType;
    public String riskContext;
    public boolean isProtect;
    public boolean isGroupService;
    public List<GroupServiceMembersBean> groupServiceMembers;
    /**
     * The two lists use different bean types, so a member's userId is a long in
     * groupServiceMembers but a String in members.
     */
    public List<MembersBean> members;
    public boolean isOpenNotice;
    public boolean isAppeal;
    public String banTime;
    public boolean isDisturb;
    public boolean isMy;
    public boolean isAdFilter;
    public boolean isRedPrice;
    public boolean isNotGainRed;
    public String reason;
    public String status;
    public String joinType;
    public boolean groupRed;

    public static class GroupServiceMembersBean implements Serializable {

        public String account;
        public String createTime;
        /**
         * mobile is typed Object, so its runtime type is not fixed; check it before casting.
         */
        public Object mobile;
        public String sex;
        public String headImg;
        public int id;
        public int groupId;
        public long userId;
        public String nickName;
        public String userType;
        public boolean isFriend;
        public boolean isGroupService;
        public String joinType;
    }

    public static class MembersBean implements Serializable {

        public String sex;
        public String headImg;
        public String account;
        /**
         * userId is a String here and a long in GroupServiceMembersBean, so matching users across
         * the two lists needs a conversion.
         */
        public String userId;
        public String nickName;
        public String createTime;
        public int id;
        public String userType;
        public int groupId;
        public boolean isFriend;
        public boolean isGroupService;
        public String uid;
        public String joinType;
    }
}
