/*
 * Presenter and view pair for group management, covering upgrade, detail loading, string-named
 * switches and group service for a given user id; the switch and service callbacks echo the new
 * state.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

public interface GroupManageContract {
    interface IGroupManagePresenter {
        void groupUpGrad(long groupId);
        void getGroupDetails(long groupId);
        void setGroupSwitch(long groupId, String type, boolean isOpen);
        void groupService(long groupId, boolean onGroupService, long userId);
    }

    interface IGroupManageView {
        void onGroupServiceSuccess(boolean onGroupService);
        void onSetGroupSwitchSuccess(String type, boolean isOpen);
        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);
    }
}
