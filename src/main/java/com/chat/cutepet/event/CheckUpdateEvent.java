package com.chat.cutepet.event;

import com.chat.cutepet.entity.UpdateEntity;

/**
 * The end of an update check: status 1 when updateEntity is newer than the app, 0 when not.
 */
public class CheckUpdateEvent {
    public int status;
    public UpdateEntity updateEntity;

    public CheckUpdateEvent(int status, UpdateEntity updateEntity) {
        this.status = status;
        this.updateEntity = updateEntity;
    }
}
