package com.chat.cutepet.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One chat session of the logged-in user (userId), stored on the phone. sessionType: 0 a person,
 * 1 a group, 2 the system messages; overheadTime 0 means not pinned.
 */
@Table("session_table")
public class SessionInfo implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public long toId;
    public int sessionType;
    public String header;
    public String name;
    public String userId;
    public String latelyMessage;
    public long latelyTime;
    public long overheadTime;
    public int unReadNum;
    public boolean hasRemind;
    public boolean undisturb;
    public boolean undisturbRemind;
    public int clearTime;
}
