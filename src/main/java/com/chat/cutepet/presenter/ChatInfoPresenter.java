/*
 * Handles group chat settings. It loads group details, renames the group, sets the user's nickname
 * in it, leaves or dismisses it, and changes its clean time, group and member switches and header.
 * A new header takes two steps: uploadHeader sends the image and reports an UploadImageEntity, and
 * modifyGroupHead then saves that entity's url to the group.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChatInfoContract;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.presenter.base.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatInfoPresenter extends BasePresenter<ChatInfoContract.IChatInfoView> implements ChatInfoContract.IChatInfoPresenter {

    public ChatInfoPresenter(ChatInfoContract.IChatInfoView view) {
        super(view);
    }

    @Override
    public void getGroupDetails(long groupId) {
        request(api().getGroupDetails(groupId), view::onGetGroupDetailsSuccess);
    }

    @Override
    public void modifyGroupName(long groupId, String groupName) {
        request(api().modifyGroupName(groupId, groupName), view::onModifyGroupNameSuccess);
    }

    /**
     * The nickname has no callback of its own: the details are reloaded to show it.
     */
    @Override
    public void modifyGroupNickName(long groupId, String currentNikeName) {
        request(api().modifyGroupNickName(groupId, currentNikeName), data -> getGroupDetails(groupId));
    }

    @Override
    public void userOutGroup(long groupId) {
        request(api().userOutGroup(groupId), data -> view.onUserOutGroupSuccess());
    }

    @Override
    public void dismissGroup(long groupId) {
        // Dismissing reports through the same callback as leaving, so the view handles both alike.
        request(api().dismissGroup(groupId), data -> view.onUserOutGroupSuccess());
    }

    @Override
    public void setGroupCleanTime(long groupId, int cleanTime) {
        request(api().setGroupCleanTime(groupId, cleanTime), view::onSetGroupCleanTimeSuccess);
    }

    @Override
    public void setGroupSwitch(long groupId, String type, boolean isChecked) {
        // The callback echoes the requested type and value rather than anything the server
        // returns.
        request(api().setGroupSwitch(groupId, type, isChecked), data -> view.onSetGroupSwitchSuccess(type, isChecked));
    }

    @Override
    public void setGroupMemberSwitch(long groupId, String type, boolean isChecked) {
        request(api().setGroupMemberSwitch(groupId, type, isChecked), data -> view.onSetGroupMemberSwitchSuccess(type, isChecked));
    }

    @Override
    public void uploadHeader(String filePath) {
        File file = new File(filePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        request(api().uploadImage(part), view::onUpdateHeaderSuccess);
    }

    @Override
    public void modifyGroupHead(long groupId, UploadImageEntity entity) {
        request(api().modifyGroupHead(groupId, entity.url), view::onModifyGroupHeaderSuccess);
    }
}
