/*
 * Message object pairing a SessionInfo with a delete flag.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.SessionInfo;

/**
 * A session was changed, or deleted when isDelete.
 */
public class SessionInfoChangeEvent {
    public boolean isDelete;
    public SessionInfo sessionInfo;

    /**
     * Shorthand for a change, so isDelete is false.
     */
    public SessionInfoChangeEvent(SessionInfo sessionInfo) {
        this(false, sessionInfo);
    }

    public SessionInfoChangeEvent(boolean isDelete, SessionInfo sessionInfo) {
        this.isDelete = isDelete;
        this.sessionInfo = sessionInfo;
    }
}
