/*
 * Wraps one LiteOrm database that holds sessions, do-not-disturb entries and messages. init opens
 * it and must run before any other method, since all of them use the static liteOrm. Session and
 * disturb lookups are scoped to the logged-in user's id from LocalConfig, and deletes work by id
 * or by session id.
 */
package com.chat.cutepet.utils;

import android.content.Context;

import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.config.LocalConfig;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 *<p>类描述：本地数据库：会话、免打扰和消息 </P>
 */
public class LiteOrmDBUtil {
    private static LiteOrm liteOrm;

    public static void init(Context context) {
        // Until this runs, liteOrm is null and every other method throws NullPointerException.
        liteOrm = LiteOrm.newSingleInstance(context, "cutepet.db");
    }

    /**
     * The logged-in user's session with toId, or null.
     */
    public static SessionInfo getSessionInfo(long toId, int sessionType) {
        // If several rows match, only the first one the query returns is used.
        return first(liteOrm.query(new QueryBuilder<>(SessionInfo.class).where("userId=? AND toId=? AND sessionType=?",
                LocalConfig.getInstance().getUserInfo().id, toId, sessionType)));
    }

    /**
     * The user's sessions, latest first.
     */
    public static List<SessionInfo> getSessionInfoByUserId(String userId) {
        // Takes the user id as a parameter instead of reading LocalConfig, unlike the
        // single-session lookups.
        return liteOrm.query(new QueryBuilder<>(SessionInfo.class).where("userId=?", userId).appendOrderDescBy("latelyTime"));
    }

    public static DisturbInfo getDisturbInfo(long toId, int sessionType) {
        return first(liteOrm.query(new QueryBuilder<>(DisturbInfo.class).where("userId=? AND toId=? AND sessionType=?",
                LocalConfig.getInstance().getUserInfo().id, toId, sessionType)));
    }

    private static <T> T first(List<T> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Saves the row, replacing the stored one with the same id.
     */
    public static void insert(Object entity) {
        liteOrm.save(entity);
    }

    public static void update(Object entity) {
        liteOrm.update(entity);
    }

    public static void deleteSessionById(long id) {
        // Removes only the session row; its messages stay until deleteMessageBySessionId is called
        // with that session's id.
        liteOrm.delete(new WhereBuilder(SessionInfo.class, "id=?", new Object[]{id}));
    }

    public static void deleteMessageBySessionId(long sessionId) {
        liteOrm.delete(new WhereBuilder(MessageInfo.class, "sessionId=?", new Object[]{sessionId}));
    }

    public static void deleteDisturbById(long id) {
        liteOrm.delete(new WhereBuilder(DisturbInfo.class, "id=?", new Object[]{id}));
    }
}
