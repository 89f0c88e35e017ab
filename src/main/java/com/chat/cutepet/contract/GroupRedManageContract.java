/*
 * Presenter and view pair for a group's red-packet rules: setting a grab limit from a price
 * string, listing members through getGroupNotRed and deleting an entry by id, whose callback
 * returns that id.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupRedManageContract {
    interface IGroupRedManagePresenter {
        void gradLimiter(long groupId, String price);
        void delGroupNotRed(long groupId, String status, int id);
        void getGroupNotRed(long groupId);
    }

    interface IGroupRedManageView {
        void onGradLimiterSuccess();
        void ondelGroupNotRedSuccess(int id);
        void onGetGroupNotRedSuccess(List<GroupDetailsEntity.MembersBean> membersBeanList);
    }
}
