package com.chat.cutepet.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The do-not-disturb switches of one chat of the user, kept apart from its session.
 */
@Table("disturb_table")
public class DisturbInfo {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int sessionType;
    public long toId;
    public String userId;
    public boolean undisturb;
    public boolean undisturbRemind;
}
