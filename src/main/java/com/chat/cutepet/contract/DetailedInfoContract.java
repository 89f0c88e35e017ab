/*
 * Presenter and view pair for a user's detail page, which loads a friend or group member, deletes
 * a friend and moves a user on or off a black list.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;

public interface DetailedInfoContract {
    interface IDetailedInfoPresenter {
        void getFriendDetail(String friendUserId);
        void doDeleteFriend(String friendUserId);
        /**
         * isRemove chooses the direction and is returned in onMoveBlackSuccess, so the view knows
         * which change succeeded.
         */
        void doMoveBlack(String friendUserId, boolean isRemove);
        void getGroupMemberDetail(String userId, String groupId);
    }

    interface IDetailedInfoView {
        void onGetFriendDetailSuccess(ContactsEntity contactsEntity);
        void onGetFriendDetailFails();
        void onDeleteFriendSuccess();
        void onMoveBlackSuccess(boolean isRemove);
    }
}
