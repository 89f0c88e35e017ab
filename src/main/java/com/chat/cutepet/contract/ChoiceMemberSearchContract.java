/*
 * Presenter and view pair for member search: the presenter loads a group's members by id, and the
 * view receives them as a list.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceMemberSearchContract {
    /**
     * Loads the members of a group.
     */
    interface IChoiceMemberSearchPresenter {
        void getGroupMembers(long groupId);
    }

    interface IChoiceMemberSearchView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members);
    }
}
