/*
 * Presenter and view pair for a chat screen, covering single and group details, friend requests,
 * collections, leaving or dismissing groups, file upload and red packets. The upload calls carry a
 * MessageInfo both in the request and in onUploadFileSuccess and onUploadFail, so each result can
 * be matched to the message it belongs to.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UploadImageEntity;

public interface ChatContract {
    interface IChatPresenter {
        void getSingleDetails(long userId);
        void doSendFriendApply(String nickname, String userId, String mobile);
        void saveCollection(String uuid, int userId, String userNickname, int type, String content);
        void userOutGroup(long groupId);
        void dismissGroup(long groupId);
        void closeGroupNotice(long groupId);
        void getGroupDetails(long groupId);

        void uploadFile(MessageInfo messageInfo, String filePath);
        /**
         * Takes the packet's RedDetailsEntity plus a pay word; the success callback also hands
         * back a RedDetailsEntity.
         */
        void openRedPacket(RedDetailsEntity detailsEntity, String payWord);

        /**
         * isDetails also appears in onGetRedDetailsSuccess, so the view can branch on it when the
         * result arrives.
         */
        void doGetRedDetails(String redNo, boolean isDetails);
    }

    interface IChatView {
        void onGetGroupDetailsSuccess(GroupDetailsEntity entity);
        void onGetSingleDetailsSuccess(ContactsEntity entity);
        void onSaveCollectionSuccess();
        void onSendFriendSuccess();
        void onUserOutGroupSuccess();
        void onCloseGroupNoticeSuccess();
        void onUploadFileSuccess(MessageInfo messageInfo, UploadImageEntity entity);
        void onUploadFail(MessageInfo messageInfo, String msg);
        void onOpenRedPacketSuccess(RedDetailsEntity detailsEntity);
        void onGetRedDetailsSuccess(RedDetailsEntity detailsEntity, boolean isDetails);
        /**
         * Only group details get a failure callback with a numeric code; uploads fail through
         * onUploadFail with the message and a text.
         */
        void onGetGroupDetailsFailure(int code, String msg);
    }
}
