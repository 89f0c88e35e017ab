/*
 * Presenter and view pair for the group info screen, covering details, renaming the group or one's
 * own nickname in it, leaving or dismissing it, clean time, string-named switches and the group
 * avatar.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UploadImageEntity;

public interface ChatInfoContract {
    interface IChatInfoPresenter {
        void getGroupDetails(long groupId);
        void modifyGroupName(long groupId, String groupName);
        void modifyGroupNickName(long groupId, String currentNikeName);
        void userOutGroup(long groupId);
        void dismissGroup(long groupId);
        void setGroupCleanTime(long groupId, int cleanTime);
        /**
         * The string names which flag to change.
         */
        void setGroupSwitch(long groupId, String type, boolean isChecked);
        /**
         * Takes the same arguments as setGroupSwitch, and its callback returns type and isChecked
         * so the view can update the matching toggle.
         */
        void setGroupMemberSwitch(long groupId, String type, boolean isChecked);
        void uploadHeader(String filePath);
        /**
         * Setting the avatar takes two steps: uploadHeader sends the file, onUpdateHeaderSuccess
         * delivers an UploadImageEntity, and that entity is what this method takes along with the
         * group id.
         */
        void modifyGroupHead(long groupId, UploadImageEntity entity);

    }

    interface IChatInfoView {
        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity);
        void onModifyGroupHeaderSuccess(String groupHeaderUrl);
        void onModifyGroupNameSuccess(String groupName);
        void onUserOutGroupSuccess();
        void onSetGroupCleanTimeSuccess(int cleanTime);
        void onSetGroupSwitchSuccess(String type, boolean isChecked);
        void onSetGroupMemberSwitchSuccess(String type, boolean isChecked);
        void onUpdateHeaderSuccess(UploadImageEntity entity);
    }
}
